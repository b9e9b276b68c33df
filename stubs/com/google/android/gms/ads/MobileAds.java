/** Stand-in for the Google Mobile Ads SDK (not served by any registry): initialisation only remembers that it happened. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        // Only sets a flag; the SDK starts initialising here.
        initialized = true;
    }

    /** Whether {@link #initialize(Context)} has been called. */
    public static boolean isInitialized() {
        return initialized;
    }
}
