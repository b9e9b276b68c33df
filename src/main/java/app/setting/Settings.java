/*
 * Reads and writes app settings as keys in one preferences store named setting, returning fixed
 * defaults for keys that are unset.
 */
package app.setting;

import app.context.AppContextHolder;
import app.preferences.Preferences;
import app.preferences.PreferencesFactory;

public final class Settings {
    public static final Settings INSTANCE = new Settings();
    /**
     * Created once when the class loads, using whatever AppContextHolder.get() returns at that
     * moment.
     */
    public static final Preferences prefs = PreferencesFactory.create(AppContextHolder.get(), "setting");

    public static final boolean isAutoCopy() {
        return prefs.getBoolean("auto_copy", true);
    }

    public static final boolean isContinuousScan() {
        return prefs.getBoolean("continuous_scan", false);
    }

    public static final boolean isVibration() {
        return prefs.getBoolean("vibration", true);
    }

    public static final void setAutoCopy(boolean value) {
        prefs.putBoolean("auto_copy", value);
    }

    public static final void setContinuousScan(boolean value) {
        prefs.putBoolean("continuous_scan", value);
    }

    public static final void setVibration(boolean value) {
        prefs.putBoolean("vibration", value);
    }

    /**
     * Returns 0 when no install time was stored; unlike the static toggles, this method and the
     * evaluate accessors are reached through INSTANCE.
     */
    public final long getInstallTime() {
        return prefs.getLong("install", 0L);
    }

    public final boolean isEvaluated() {
        return prefs.getBoolean("evaluate", false);
    }

    /**
     * The evaluate flag reads as false until this writes it.
     */
    public final void setEvaluated(boolean value) {
        prefs.putBoolean("evaluate", value);
    }

    public final void setInstallTime(long value) {
        prefs.putLong("install", value);
    }
}
