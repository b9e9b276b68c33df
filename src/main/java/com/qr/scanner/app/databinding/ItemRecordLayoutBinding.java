/*
 * Holds typed references to the views of one record row: inflate builds the row view and hands it
 * to bind, which looks up the creation-time text, the image and the content text and throws if any
 * of them is absent, so every binding object carries all three views.
 */
package com.qr.scanner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qr.scanner.app.R;

/**
 * Layout binding for item_record_layout.xml.
 */
public final class ItemRecordLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView qrContent;

    public ItemRecordLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView createTime,
            @NonNull ImageView qrImage, @NonNull TextView qrContent) {
        this.rootView = rootView;
        this.createTime = createTime;
        this.qrImage = qrImage;
        this.qrContent = qrContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecordLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent to build the row's layout params;
        // attaching, when asked for, is done separately below.
        View root = inflater.inflate(R.layout.item_record_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecordLayoutBinding bind(@NonNull View rootView) {
        // id always holds the last ID looked up, so the exception below names the first view that
        // was not found; note the image is looked up by R.id.imageView.
        int id = R.id.createTime;
        TextView createTime = rootView.findViewById(id);
        if (createTime != null) {
            id = R.id.imageView;
            ImageView qrImage = rootView.findViewById(id);
            if (qrImage != null) {
                id = R.id.qrContent;
                TextView qrContent = rootView.findViewById(id);
                if (qrContent != null) {
                    // This cast requires the layout's root view to be a ConstraintLayout.
                    return new ItemRecordLayoutBinding((ConstraintLayout) rootView, createTime, qrImage, qrContent);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
