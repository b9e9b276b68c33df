/*
 * Hosts the scanner, record and setting pages in a ViewPager and keeps a three-item tab bar in
 * step with them. The binding, HomeViewModel and interstitial ad are each created lazily on first
 * use and then cached. The selected index lives in the view model's LiveData: a tab click writes
 * it, and the observer set up in setupViewPager moves the pager, refreshes the tab highlight and
 * calls showAd. onViewCreated wires the pager first and then gives the ad its load listener.
 */
package com.qr.scanner.app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.qr.scanner.app.databinding.FragmentHomeLayoutBinding;
import com.qr.scanner.app.home.adapter.CommonPageAdapter;
import com.qr.scanner.app.record.RecordFragment;
import com.qr.scanner.app.scanner.ScannerFragment;
import com.qr.scanner.app.setting.SettingFragment;
import com.obvibex.arch.core.BaseFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ad.api.Ad;
import shared.framework.ui.kit.util.helper.ViewClicks;
import app.ads.AdManager;

/**
 * Screen that swaps between scanner, record and setting tabs.
 */
public final class HomeFragment extends BaseFragment {
    /**
     * Builds the binding with no parent view, using the fragment's current context; it runs once,
     * through bindingDelegate.
     */
    private final class BindingInitializer extends Lambda<FragmentHomeLayoutBinding> implements Function0<FragmentHomeLayoutBinding> {

        BindingInitializer() {
            super(0);
        }

        @Override
        public final FragmentHomeLayoutBinding invoke() {
            return FragmentHomeLayoutBinding.inflate(LayoutInflater.from(HomeFragment.this.getContext()));
        }
    }


    /**
     * Fetches HomeViewModel through the base class's getViewModel, once, through
     * viewModelDelegate.
     */
    private final class ViewModelInitializer extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final HomeViewModel invoke() {
            return HomeFragment.this.getViewModel(HomeViewModel.class);
        }
    }


    /**
     * Creates the interstitial ad from the fragment's context the first time getInterstitialAd is
     * called.
     */
    private final class InterstitialAdInitializer extends Lambda<Ad> implements Function0<Ad> {

        InterstitialAdInitializer() {
            super(0);
        }

        @Override
        public final Ad invoke() {
            Context context = HomeFragment.this.getContext();
            // Throws if the fragment is detached when getInterstitialAd is first called, because
            // getContext then returns null.
            Intrinsics.checkNotNull(context);
            return AdManager.createInterstitialAd(context);
        }
    }


    /**
     * Index of the scanner tab; it keeps the default 0, which matches both the view model's
     * initial selected tab and the index updateTabSelection is first called with.
     */
    public int firstTab;


    public final int secondTab;


    public final int thirdTab;


    public final Lazy<FragmentHomeLayoutBinding> bindingDelegate;


    public final Lazy<HomeViewModel> viewModelDelegate;


    public final Lazy<Ad> interstitialAdDelegate;

    /**
     * Sets up the tab indices and the lazy binding, view model and ad.
     */
    public HomeFragment() {
        super();
        // These indices match the page positions in setupViewPager: 0 scanner, 1 record, 2
        // setting.
        secondTab = 1;
        thirdTab = 2;
        // The lazy values are created on first access, not here, so constructing the fragment
        // needs no context.
        bindingDelegate = LazyKt.lazy(new BindingInitializer());
        viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());
        interstitialAdDelegate = LazyKt.lazy(new InterstitialAdInitializer());
    }


    /**
     * Called from the selected-tab observer, always with selected true.
     */
    public static final void selectTabFromObserver(HomeFragment fragment, boolean selected, int tabId) {
        fragment.updateTabSelection(selected, tabId);
    }


    /**
     * Called from the observer after every tab change, including the initial value that LiveData
     * delivers when the observer becomes active.
     */
    public static final void showAdAfterTabChange(HomeFragment fragment) {
        fragment.showAd();
    }


    /**
     * Writes the tab to the view model and highlights it at once; the observer then moves the
     * pager, highlights the same tab again and calls showAd.
     */
    public static final void onFirstTabClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getHomeViewModel().selectTab(fragment.firstTab);
        fragment.updateTabSelection(true, fragment.firstTab);
    }


    public static final void onSecondTabClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getHomeViewModel().selectTab(fragment.secondTab);
        fragment.updateTabSelection(true, fragment.secondTab);
    }


    public static final void onThirdTabClick(HomeFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.getHomeViewModel().selectTab(fragment.thirdTab);
        fragment.updateTabSelection(true, fragment.thirdTab);
    }

    /**
     * Marks the tab bar items of the given tab as selected and the others as the opposite.
     *
     * @param selected the selected
     * @param tabId the tab id
     */
    public final void updateTabSelection(boolean selected, int tabId) {
        // Only these three IDs are handled, so any other tabId changes nothing. For example, tabId
        // 1 with selected true selects the record icon and text and deselects the home and setting
        // items.
        if (tabId == this.firstTab) {
            getBinding().tabBar.tabItemHomeIcon.setSelected(selected);
            getBinding().tabBar.tabItemHomeText.setSelected(selected);
            getBinding().tabBar.tabItemHomeRecordIcon.setSelected(!selected);
            getBinding().tabBar.tabItemHomeRecordText.setSelected(!selected);
            getBinding().tabBar.tabItemHomeSettingIcon.setSelected(!selected);
            getBinding().tabBar.tabItemHomeSettingText.setSelected(!selected);
            return;
        }
        if (tabId == this.secondTab) {
            getBinding().tabBar.tabItemHomeIcon.setSelected(!selected);
            getBinding().tabBar.tabItemHomeText.setSelected(!selected);
            getBinding().tabBar.tabItemHomeRecordIcon.setSelected(selected);
            getBinding().tabBar.tabItemHomeRecordText.setSelected(selected);
            getBinding().tabBar.tabItemHomeSettingIcon.setSelected(!selected);
            getBinding().tabBar.tabItemHomeSettingText.setSelected(!selected);
            return;
        }
        if (tabId == this.thirdTab) {
            getBinding().tabBar.tabItemHomeIcon.setSelected(!selected);
            getBinding().tabBar.tabItemHomeText.setSelected(!selected);
            getBinding().tabBar.tabItemHomeRecordIcon.setSelected(!selected);
            getBinding().tabBar.tabItemHomeRecordText.setSelected(!selected);
            getBinding().tabBar.tabItemHomeSettingIcon.setSelected(selected);
            getBinding().tabBar.tabItemHomeSettingText.setSelected(selected);
        }
    }

    /**
     * Provides the interstitial ad.
     */
    public final Ad getInterstitialAd() {
        // The first call runs InterstitialAdInitializer; later calls return the same Ad.
        return this.interstitialAdDelegate.getValue();
    }

    /**
     * Provides the viewModel.
     */
    public final HomeViewModel getHomeViewModel() {
        return this.viewModelDelegate.getValue();
    }

    /**
     * Provides the binding.
     */
    public final FragmentHomeLayoutBinding getBinding() {
        return this.bindingDelegate.getValue();
    }

    /**
     * Wires up the ViewPager and tab interactions.
     */
    public final void setupViewPager() {
        // Every page gets an empty title; titles and fragments are matched by array position.
        String[] titles = {"", "", ""};
        Fragment[] fragments = new Fragment[]{new ScannerFragment(), new RecordFragment(), new SettingFragment()};
        ViewPager viewPager = getBinding().pager;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        viewPager.setAdapter(new CommonPageAdapter(childFragmentManager, titles, fragments));
        // A limit of 3 covers both other pages out of three, so every page stays created while the
        // user switches tabs.
        getBinding().pager.setOffscreenPageLimit(3);
        // Observing with the view lifecycle owner ties the observer to this view; the current
        // value, 0 at first, is delivered once the view is started.
        getHomeViewModel().getSelectedTab().observe(getViewLifecycleOwner(), new Observer<Integer>() {

            @Override
            public void onChanged(Integer selectedTabIndex) {
                // A null value is ignored, which also avoids a NullPointerException when it is
                // unboxed below.
                if (selectedTabIndex == null) {
                    return;
                }
                int index = selectedTabIndex;
                getBinding().pager.setCurrentItem(index);
                selectTabFromObserver(HomeFragment.this, true, index);
                showAdAfterTabChange(HomeFragment.this);
            }
        });

        // Highlights the scanner tab directly, so the bar is correct before the observer first
        // fires.
        updateTabSelection(true, 0);
        // Each tab's click goes through the view model, so the pager moves by way of the observer.
        ViewClicks.setOnClick(view -> onFirstTabClick(this, view), getBinding().tabBar.tabHomeScanner);
        ViewClicks.setOnClick(view -> onSecondTabClick(this, view), getBinding().tabBar.tabHomeRecord);
        ViewClicks.setOnClick(view -> onThirdTabClick(this, view), getBinding().tabBar.tabHomeSetting);
    }

    /**
     * {@inheritDoc}.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Returns the root of the lazily built binding; inflater and container are not used, so
        // the view is not inflated against container.
        return getBinding().getRoot();
    }

    /**
     * {@inheritDoc}.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        // This is normally the first getInterstitialAd call, so the ad is created here.
        registerAdListener();
    }

    /**
     * Registers the ad load listener.
     */
    public final void registerAdListener() {

        // Sets HomeAdLoadListener, which ignores load results.
        Ad interstitialAd = getInterstitialAd();
        if (interstitialAd != null) {
            interstitialAd.setLoadListener(new HomeAdLoadListener());
        }
    }

    /**
     * Attaches the ad event listener once the ad has loaded and the flag allows it.
     */
    public final void showAd() {

        Ad interstitialAd = getInterstitialAd();
        // The ad must exist and report itself loaded; otherwise nothing happens and the enabled
        // flag is left as it was.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (getHomeViewModel().getEnabled()) {
                // Clearing the flag means later tab changes skip this block until something sets
                // enabled back to true.
                getHomeViewModel().setEnabled(false);

                // AdShowListener ignores every event it receives.
                interstitialAd.setEventListener(new AdShowListener());
            }
        }
    }
}
