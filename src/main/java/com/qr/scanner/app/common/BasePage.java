/*
 * Base activity type for app pages. It adds nothing to the AppCompat activity lifecycle.
 */
package com.qr.scanner.app.common;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class BasePage extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
