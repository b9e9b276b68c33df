/*
 * Shows a caller-supplied view inside a dialog. bindView finds the box_custom RelativeLayout in
 * the inflated root and places the inherited customView in it, using layoutParams or wrap-content
 * defaults. It then notifies the inflate listener and the inherited show listener, in that order.
 * If the layout has no such box, customView is not attached and the inflate listener receives the
 * root view instead.
 */
package app.dialog.custom;

import android.view.View;
import android.widget.RelativeLayout;

import com.kongzue.dialog.R;

import app.dialog.kit.base.BaseDialog;

public class CustomDialog extends BaseDialog {
    
    /**
     * Kept across bindView calls, so a rebind can empty the previous container before looking up
     * the new one.
     */
    public RelativeLayout customContainer;
    public RelativeLayout.LayoutParams layoutParams;
    public CustomDialog.OnInflateListener listener;
    public boolean customEnabled = false;
    
    public CustomDialog(){
        log("装载自定义对话框: " + this.toString());
    }
    
    /*
     * Member function
     */
    @Override
    public void bindView(View rootView) {
        log("启动自定义对话框 -> " + toString());
        // Detaches customView from an earlier container; Android's addView throws if the child
        // still has a parent, so skipping this would break a rebind into a new root.
        if (customContainer != null){
            customContainer.removeAllViews();
        }
        customContainer = rootView.findViewById(R.id.box_custom);
        if (customContainer == null) {
            // No custom box in the layout: the listener gets the root view instead
            if (listener != null) {
                listener.onInflate(this, rootView);
            }
        }else{
            // Leaves customView as the container's only child.
            customContainer.removeAllViews();
            // Without layoutParams set, the view wraps its content in both directions.
            RelativeLayout.LayoutParams params = layoutParams == null ? new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) : layoutParams;
            customContainer.addView(this.customView, params);
            if (listener != null) {
                listener.onInflate(this, customView);
            }
        }
        // Fires after the inflate listener, so onShow sees the custom view already attached and
        // configured.
        if (onShowListener != null){
            onShowListener.onShow(this);
        }
    }
    
    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
    
    public boolean isCustomEnabled() {
        return customEnabled;
    }
    
    /* ToString */
    @Override
    public String toString() {
        // Simple class name plus hashCode in hex, for example CustomDialog@1a2b3c, used in the log
        // lines above.
        return CustomDialog.class.getSimpleName() + "@" + Integer.toHexString(this.hashCode());
    }
    
    public interface OnInflateListener {
        void onInflate(CustomDialog dialog, View rootView);
    }
}
