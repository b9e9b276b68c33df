/*
 * Receives click, open and close events for an ad and does nothing with any of them.
 */
package com.qr.scanner.app.home;

import ad.api.AdEventListener;
import ad.api.AdType;

/**
 * Ignores click/open/close events from the ad.
 */
public final class AdShowListener implements AdEventListener {

    @Override
    public void onClicked(AdType type) {
    }

    @Override
    public void onOpened(AdType adType) {

    }

    @Override
    public void onClosed(AdType type) {

    }
}
