/*
 * Static holder of the application context, filled once at start-up and read by code that has no
 * context of its own.
 */
package app.context;

import android.content.Context;

/**
 * Holds the application context; BaseApplication sets it at start-up.
 */
public final class AppContextHolder {
    private static Context context;

    private AppContextHolder() {
    }

    public static void set(Context value) {
        // Keeps the application context rather than the one passed in, so no activity stays
        // referenced by the static field.
        context = value.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
