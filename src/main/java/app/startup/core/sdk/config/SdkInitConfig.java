/*
 * Carries the application into SdkInitializer.init, readable through the field or its getter.
 */
package app.startup.core.sdk.config;

import android.app.Application;

/**
 * What the SDK set-up needs: the application.
 */
public final class SdkInitConfig {
    /**
     * Final and set only in the constructor.
     */
    public final Application application;

    public SdkInitConfig(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
