/*
 * Wraps a root view for the ViewBinding contract. The public rootView field is not final and is
 * never assigned here, so getRoot returns whatever a caller stored.
 */
package com.qr.scanner.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    public View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
