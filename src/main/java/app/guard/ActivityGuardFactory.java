/*
 * Returns a new ActivityGuardImpl for the given context on each call.
 */
package app.guard;

import android.content.Context;

public class ActivityGuardFactory {
    public static ActivityGuard create(Context context) {
        return new ActivityGuardImpl(context);
    }
}
