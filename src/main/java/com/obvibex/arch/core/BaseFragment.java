/*
 * Fragment base whose helpers reach the host activity. View models come from the activity's store,
 * and the activity itself is returned as non-null.
 */
package com.obvibex.arch.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Fragment base for the home screen and its pages.
 */
public class BaseFragment extends Fragment {
    /**
     * Scoped to the host activity, so the home screen and every page on it get the same instance.
     */
    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    public FragmentActivity getLifecycleActivity() {
        // Throws the same way as getViewModel when the fragment is detached.
        return requireActivity();
    }
}
