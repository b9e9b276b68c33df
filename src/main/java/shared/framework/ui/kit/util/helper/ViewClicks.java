package shared.framework.ui.kit.util.helper;

import android.view.View;

public final class ViewClicks {
    private ViewClicks() {
    }

    /**
     * Gives each view the same click listener.
     */
    public static void setOnClick(View.OnClickListener listener, View... views) {
        // With no views nothing happens; a null entry throws a NullPointerException.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
