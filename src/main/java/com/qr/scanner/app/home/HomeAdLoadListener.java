/*
 * Receives ad load success and failure callbacks and ignores both, including the error code.
 */
package com.qr.scanner.app.home;

import ad.api.AdLoadListener;
import ad.api.AdType;

/**
 * Ignores ad load results.
 */
public final class HomeAdLoadListener implements AdLoadListener {

    @Override
    public void onLoaded(AdType type) {
    }

    @Override public void onFailed(AdType adType, int errorCode) {}
}
