/*
 * Base of the kit's dialogs. show inflates the shared layout, opens a plain Dialog with it, then
 * calls the subclass's bindView with the root view. dismiss closes the most recent dialog, if one
 * was shown, and log writes to logcat under a single tag.
 */
package app.dialog.kit.base;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.qr.scanner.app.R;

/**
 * Base of the kit's dialogs: shows the kit's dialog layout in a window and hands its root view to
 * the subclass's bind step.
 */
public abstract class BaseDialog {

    /**
     * The view the subclass places in the dialog.
     */
    public View customView;

    /**
     * Told once the dialog is bound.
     */
    public OnShowListener onShowListener;

    public Dialog dialog;

    public void log(Object message) {
        Log.i("DialogKit", String.valueOf(message));
    }

    /**
     * Fills the shown dialog's root view.
     */
    public abstract void bindView(View rootView);

    public void show(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        // Each show makes a new Dialog and overwrites the field, so dismiss reaches only the
        // latest one.
        dialog = new Dialog(context);
        dialog.setContentView(rootView);
        dialog.show();
        // Runs after show, so the subclass fills in views of a dialog that is already on screen.
        bindView(rootView);
    }

    public void dismiss() {
        // The field stays null until show has run; dismiss does nothing before then.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }
}
