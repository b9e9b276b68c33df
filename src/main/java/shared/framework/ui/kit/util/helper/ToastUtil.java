/*
 * Shows a toast for a string resource in a view's context, short or long, and optionally
 * repositioned.
 */
package shared.framework.ui.kit.util.helper;

import android.view.View;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Shows a toast in the view's context; a gravity of -1 keeps the platform's place.
     */
    public static void show(View view, int textId, boolean shortDuration, int gravity) {
        Toast toast = Toast.makeText(view.getContext(), textId,
                shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        if (gravity != -1) {
            // Zero offsets place the toast exactly at the gravity; for example, Gravity.CENTER
            // puts it in the middle of the screen.
            toast.setGravity(gravity, 0, 0);
        }
        toast.show();
    }
}
