/** Stand-in for the Google Mobile Ads SDK (not served by any registry): the error reported when an ad fails to load. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code) {
        super(code);
    }
}
