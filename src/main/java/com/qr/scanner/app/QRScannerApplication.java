/*
 * Runs app-wide setup when the process starts. A guard check can end startup early. Otherwise it
 * sets up the SDKs, then the install timestamp, then ads, then the QR code store, in that order.
 */
package com.qr.scanner.app;

import com.obvibex.arch.core.BaseApplication;
import com.obvibex.editor.common.miss.WarningActivity;

import app.guard.ActivityGuardFactory;
import app.setting.Settings;
import app.ads.AdManager;
import app.qrcode.data.QrCodeStoreHolder;
import app.startup.core.sdk.SdkInitializer;
import app.startup.core.sdk.config.SdkInitConfig;

public final class QRScannerApplication extends BaseApplication {
    public final void saveFirstLaunchTime() {
        Settings settings = Settings.INSTANCE;
        // A stored value of zero or less counts as unset, so only a run that finds no positive
        // time records one and later runs keep it.
        if (settings.getInstallTime() <= 0) {
            settings.setInstallTime(System.currentTimeMillis());
        }
    }

    public final void initSdks() {
        SdkInitializer.init(new SdkInitConfig(this));
    }

    @Override
    public void onCreate() {
        // The guard takes over startup and sends the user to WarningActivity.
        if (ActivityGuardFactory.create(this).check(WarningActivity.class)) {
            // Returning here skips super.onCreate and every init step after it.
            return;
        }
        super.onCreate();
        initSdks();
        saveFirstLaunchTime();
        AdManager.initAds(this);
        QrCodeStoreHolder.instance.getStore().init(this);
    }
}
