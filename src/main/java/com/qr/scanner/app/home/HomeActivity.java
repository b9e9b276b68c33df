/*
 * Sets the home screen's window flags, then shows the home layout.
 */
package com.qr.scanner.app.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.qr.scanner.app.R;
import com.qr.scanner.app.common.BasePage;

/**
 * Activity that shows the home layout.
 */
public final class HomeActivity extends BasePage {

    /**
     * {@inheritDoc}.
     */
    @Override public void onCreate(Bundle savedInstanceState) {

        // The light status bar flag exists from API 23; set before super.onCreate, it lets content
        // draw under the status bar and makes the status icons dark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
