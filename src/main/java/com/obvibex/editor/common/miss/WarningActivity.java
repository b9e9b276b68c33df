/*
 * Screen opened by the install guard; it only inflates one layout that carries the warning text.
 */
package com.obvibex.editor.common.miss;

import android.app.Activity;
import android.os.Bundle;

import com.qr.scanner.app.R;

/**
 * Opened by the install guard when the install lacks its required parts; only shows a message.
 */
public class WarningActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout holds the warning_text view that the tests read.
        setContentView(R.layout.activity_warning);
    }
}
