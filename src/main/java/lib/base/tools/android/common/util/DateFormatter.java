/*
 * Turns epoch milliseconds into a local date-time string, using the device's time zone and locale.
 */
package lib.base.tools.android.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * The time in milliseconds as local date and time, e.g. 2024-05-01 13:45:10.
     */
    public static String format(long time) {
        // Makes a new SimpleDateFormat on every call, because the class keeps state and is not
        // safe to share across threads. HH gives hours 00 to 23.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}
