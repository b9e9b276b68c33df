package com.qr.scanner.app.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter that serves a fixed set of fragments with their titles.
 */
public final class CommonPageAdapter extends FragmentPagerAdapter {


    public final String[] titles;


    public final Fragment[] fragments;

    /**
     * Creates the adapter over the given titles and fragments.
     *
     * @param fm the fm
     * @param titles the titles
     * @param fragments the fragments
     */
    public CommonPageAdapter(@NonNull FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        Intrinsics.checkNotNullParameter(fm, "fm");
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(fragments, "fragments");
        // Arrays are stored, not copied, so caller changes show through. getCount follows
        // fragments, so titles must be at least that long or getPageTitle throws.
        this.titles = titles;
        this.fragments = fragments;
    }

    /**
     * Returns the number of pages.
     */
    @Override public int getCount() {
        return this.fragments.length;
    }

    /**
     * Provides the item.
     *
     * @param position the position
     */
    @Override public Fragment getItem(int position) {
        // Returns the same instance each call. Positions outside 0 to length-1 throw
        // ArrayIndexOutOfBoundsException.
        return this.fragments[position];
    }

    /**
     * Provides the pageTitle.
     *
     * @param position the position
     * @return the computed CharSequence
     */
    @Override public CharSequence getPageTitle(int position) {
        return this.titles[position];
    }
}
