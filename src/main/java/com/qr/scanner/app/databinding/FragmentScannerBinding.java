/*
 * Inflates the scanner fragment layout and binds its ad container, two image views, a scan
 * container and a ScanKit ViewfinderView. The lookups in bind are chained, so each runs only after
 * the previous one found its view. The first missing view ends the chain with an exception naming
 * its id.
 */
package com.qr.scanner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.huawei.hms.scankit.ViewfinderView;
import com.qr.scanner.app.R;

public final class FragmentScannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final ImageView gallery;

    @NonNull
    public final ImageView light;

    @NonNull
    public final FrameLayout scanContainer;

    @NonNull
    public final ViewfinderView viewfinder;

    public FragmentScannerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull ImageView gallery, @NonNull ImageView light, @NonNull FrameLayout scanContainer, @NonNull ViewfinderView viewfinder) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.gallery = gallery;
        this.light = light;
        this.scanContainer = scanContainer;
        this.viewfinder = viewfinder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root itself; attachToParent true then adds it to
        // parent, which must not be null.
        View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScannerBinding bind(@NonNull View rootView) {
        // The lookup order decides which id is reported when several views are missing.
        // adContainer is checked first, so it is named even if later views are also absent.
        int id = R.id.adContainer;
        LinearLayout adContainer = rootView.findViewById(id);
        if (adContainer != null) {
            id = R.id.gallery;
            ImageView gallery = rootView.findViewById(id);
            if (gallery != null) {
                id = R.id.light;
                ImageView light = rootView.findViewById(id);
                if (light != null) {
                    id = R.id.scanContainner;
                    FrameLayout scanContainer = rootView.findViewById(id);
                    if (scanContainer != null) {
                        id = R.id.viewfinderView;
                        // The assignment casts to the ScanKit ViewfinderView type, so a different
                        // view class at this id throws ClassCastException instead of the
                        // missing-view error.
                        ViewfinderView viewfinder = rootView.findViewById(id);
                        if (viewfinder != null) {
                            // The root cast needs the layout's top element to be a
                            // ConstraintLayout.
                            return new FragmentScannerBinding((ConstraintLayout) rootView, adContainer, gallery, light, scanContainer, viewfinder);
                        }
                    }
                }
            }
        }
        // For example, with every view present except viewfinderView, id is R.id.viewfinderView
        // here and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
