/*
 * Opens a SharedPreferences file private to the app under the given name and wraps it in
 * Preferences.
 */
package app.preferences;

import android.content.Context;

/**
 * The only way to build Preferences from outside its package.
 */
public final class PreferencesFactory {
    private PreferencesFactory() {
    }

    /**
     * The app's private preferences file of that name.
     */
    public static Preferences create(Context context, String name) {
        return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
