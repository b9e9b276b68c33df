/*
 * Binds the shared title bar by finding its two icons and its title text under a given root. It
 * has no inflate method, so other bindings call bind on an included title view.
 */
package com.qr.scanner.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qr.scanner.app.R;

public final class CommonTitleLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    public CommonTitleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonTitleLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failure reports the view that was missing.
        // For example, a missing rightIv leaves id at R.id.rightIv.
        int id = R.id.leftIv;
        ImageView leftIcon = rootView.findViewById(id);
        if (leftIcon != null) {
            id = R.id.rightIv;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon != null) {
                id = R.id.title;
                TextView titleText = rootView.findViewById(id);
                if (titleText != null) {
                    return new CommonTitleLayoutBinding((ConstraintLayout) rootView, leftIcon, rightIcon, titleText);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the last id tried into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
