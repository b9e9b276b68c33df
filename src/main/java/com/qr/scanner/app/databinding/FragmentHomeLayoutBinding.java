/*
 * Inflates the home fragment layout and binds its view pager and bottom tab bar, nesting a
 * HomeTabBottomBinding for the tab bar. Both inflate overloads end in bind. bind checks each
 * required view in turn and throws on the first one it cannot find.
 */
package com.qr.scanner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.qr.scanner.app.R;

public final class FragmentHomeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeTabBottomBinding tabBar;

    @NonNull
    public final ViewPager pager;

    public FragmentHomeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull HomeTabBottomBinding tabBar, @NonNull ViewPager pager) {
        this.rootView = rootView;
        this.tabBar = tabBar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params and the
        // returned view is the layout root, not the parent.
        View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.homeTabBottom;
        View tabBar = rootView.findViewById(id);
        if (tabBar != null) {
            // The nested bind runs its own lookups first. If one of its views is missing, it
            // throws with its own id and the viewPager lookup never runs.
            HomeTabBottomBinding binding = HomeTabBottomBinding.bind(tabBar);
            id = R.id.viewPager;
            ViewPager pager = rootView.findViewById(id);
            if (pager != null) {
                return new FragmentHomeLayoutBinding((ConstraintLayout) rootView, binding, pager);
            }
        }
        // Only a missing homeTabBottom or viewPager reaches here, and id names whichever was tried
        // last.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
