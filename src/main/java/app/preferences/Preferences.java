/*
 * Thin wrapper over one SharedPreferences file. Reads return the default when a key is absent.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package app.preferences;

import android.content.SharedPreferences;

/**
 * Boolean and long values kept in one named SharedPreferences file.
 */
public final class Preferences {
    private final SharedPreferences prefs;

    /**
     * Package-private, so instances come only from PreferencesFactory.
     */
    Preferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
