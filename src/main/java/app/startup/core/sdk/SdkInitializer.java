/*
 * Passes the application from the config to utilcode's Utils during start-up.
 */
package app.startup.core.sdk;

import com.blankj.utilcode.util.Utils;

import app.startup.core.sdk.config.SdkInitConfig;

/**
 * Sets up the SDKs the app relies on: utilcode's helpers (clipboard, permissions, vibration, app
 * info) need the application first.
 */
public final class SdkInitializer {
    private SdkInitializer() {
    }

    public static void init(SdkInitConfig config) {
        // Must run before anything that calls Utils.getApp, such as ResourceUtil.
        Utils.init(config.getApplication());
    }
}
