/*
 * Inflates the recorder fragment layout and binds its RecyclerView, a shared title bar and a
 * divider view. bind finds the views in a fixed order and builds a nested CommonTitleLayoutBinding
 * from the title container. It throws on the first view it cannot find.
 */
package com.qr.scanner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qr.scanner.app.R;

public final class FragmentRecorderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    @NonNull
    public final View topDivider;

    public FragmentRecorderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CommonTitleLayoutBinding titleBar, @NonNull View topDivider) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecorderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; the optional addView below does
        // the attaching, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recorder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecorderBinding bind(@NonNull View rootView) {
        int id = R.id.recycler;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView != null) {
            // The id titleContainner must match the layout exactly; FragmentSettingBinding looks
            // up the same id in its own layout.
            id = R.id.titleContainner;
            View titleView = rootView.findViewById(id);
            if (titleView != null) {
                // A missing view inside the title bar, such as leftIv, throws from
                // CommonTitleLayoutBinding.bind with that inner id, not from the throw below.
                CommonTitleLayoutBinding titleBinding = CommonTitleLayoutBinding.bind(titleView);
                id = R.id.topLine;
                View topDivider = rootView.findViewById(id);
                if (topDivider != null) {
                    return new FragmentRecorderBinding((ConstraintLayout) rootView, recyclerView, titleBinding, topDivider);
                }
            }
        }
        // id holds the last id tried. For example, it is R.id.topLine when the recycler and title
        // were found but the divider was not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
