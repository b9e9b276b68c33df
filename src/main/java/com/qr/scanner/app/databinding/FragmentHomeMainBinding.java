/*
 * Exposes a root ConstraintLayout through getRoot. The public rootView is never set here, so it
 * stays null until something assigns it.
 */
package com.qr.scanner.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeMainBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
