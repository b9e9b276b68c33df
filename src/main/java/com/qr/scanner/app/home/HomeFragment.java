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
     * The three initializers feed kotlin lazy delegates, so each object is built on the first
     * getter call and then reused.
     */
    private final class BindingInitializer extends Lambda<FragmentHomeLayoutBinding> implements Function0<FragmentHomeLayoutBinding> {

        BindingInitializer() {
            super(0);
        }

        @Override
        public final FragmentHomeLayoutBinding invoke() {
            // Inflated once per fragment with no parent; onCreateView returns this same root every
            // time.
            return FragmentHomeLayoutBinding.inflate(LayoutInflater.from(HomeFragment.this.getContext()));
        }
    }


    private final class ViewModelInitializer extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {

        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final HomeViewModel invoke() {
            return HomeFragment.this.getViewModel(HomeViewModel.class);
        }
    }


    private final class AdManagerInitializer extends Lambda<Ad> implements Function0<Ad> {

        AdManagerInitializer() {
            super(0);
        }

        @Override
        public final Ad invoke() {
            AdManager adManager = AdManager.instance;
            Context context = HomeFragment.this.getContext();
            // Throws if the fragment is detached when getAdManager is first called, because
            // getContext then returns null.
            Intrinsics.checkNotNull(context);
            return AdManager.createInterstitialAd(context);
        }
    }


    /**
     * Never assigned, so it stays 0. Tab indices 0, 1, 2 match the pager order: scanner, record,
     * setting.
     */
    public int firstTab;


    public final int secondTab;


    public final int thirdTab;


    public final Lazy binding$delegate;


    public final Lazy viewModel$delegate;


    public final Lazy adManager$delegate;

    /**
     * Sets up the tab indices and the lazy binding, view model and ad.
     */
    public HomeFragment() {
        super();
        secondTab = 1;
        thirdTab = 2;
        binding$delegate = LazyKt.lazy(new BindingInitializer());
        viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
        adManager$delegate = LazyKt.lazy(new AdManagerInitializer());
    }


    public static final void access$selectTabFromObserver(HomeFragment fragment, boolean selected, int tabId) {
        fragment.updateTabSelection(selected, tabId);
    }


    public static final void access$showAdAfterTabChange(HomeFragment fragment) {
        fragment.showAd();
    }


    public static final void onFirstTabClick(HomeFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // setValue notifies the observer, which also moves the pager and repeats this tab bar
        // update.
        this$0.getHomeViewModel().selectTab(this$0.firstTab);
        this$0.updateTabSelection(true, this$0.firstTab);
    }


    public static final void onSecondTabClick(HomeFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getHomeViewModel().selectTab(this$0.secondTab);
        this$0.updateTabSelection(true, this$0.secondTab);
    }


    public static final void onThirdTabClick(HomeFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getHomeViewModel().selectTab(this$0.thirdTab);
        this$0.updateTabSelection(true, this$0.thirdTab);
    }

    /**
     * Marks the tab bar items of the given tab as selected and the others as the opposite.
     *
     * @param selected the selected
     * @param tabId the tab id
     */
    public final void updateTabSelection(boolean selected, int tabId) {
        // An unknown tabId changes nothing. Passing selected=false inverts the pattern and marks
        // the other two tabs selected.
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
     * Provides the adManager.
     */
    public final Ad getAdManager() {
        return (Ad)this.adManager$delegate.getValue();
    }

    /**
     * Provides the viewModel.
     */
    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Provides the binding.
     */
    public final FragmentHomeLayoutBinding getBinding() {
        return (FragmentHomeLayoutBinding)this.binding$delegate.getValue();
    }

    /**
     * Wires up the ViewPager and tab interactions.
     */
    public final void setupViewPager() {
        // Both arrays are indexed by tab position, so they must stay the same length and in tab
        // order.
        String[] titles = {"", "", ""};
        Fragment[] fragments = new Fragment[]{new ScannerFragment(), new RecordFragment(), new SettingFragment()};
        ViewPager viewPager = getBinding().pager;
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        viewPager.setAdapter(new CommonPageAdapter(childFragmentManager, titles, fragments));
        // With three pages, any limit of 2 or more keeps all pages alive.
        getBinding().pager.setOffscreenPageLimit(3);
        // LiveData delivers its current value once the view lifecycle starts, so the initial 0
        // shows the scanner page and calls showAd.
        getHomeViewModel().getSelectedTab().observe(getViewLifecycleOwner(), new Observer<Integer>() {

            @Override
            public void onChanged(Integer selectedTabIndex) {
                if (selectedTabIndex == null) {
                    return;
                }
                Integer tabIndex = selectedTabIndex;
                int index = tabIndex.intValue();
                getBinding().pager.setCurrentItem(index);
                access$selectTabFromObserver(HomeFragment.this, true, index);
                access$showAdAfterTabChange(HomeFragment.this);
            }
        });

        // Sets the tab bar directly, so it is correct before the observer first runs.
        updateTabSelection(true, 0);
        ViewClicks.setOnClick(view -> onFirstTabClick(this, view), getBinding().tabBar.tabHomeScanner);
        ViewClicks.setOnClick(view -> onSecondTabClick(this, view), getBinding().tabBar.tabHomeRecord);
        ViewClicks.setOnClick(view -> onThirdTabClick(this, view), getBinding().tabBar.tabHomeSetting);
    }

    /**
     * {@inheritDoc}.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // Returns the lazily inflated root; the container is not used.
        return getBinding().getRoot();
    }

    /**
     * {@inheritDoc}.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViewPager();
        // This is normally the first getAdManager call, so the interstitial ad is created here.
        registerAdListener();
    }

    /**
     * Registers the ad load listener.
     */
    public final void registerAdListener() {

        // A null ad leaves the load listener unset.
        Ad adManager = getAdManager();
        if (adManager != null) {
            adManager.setLoadListener(new HomeAdLoadListener());
        }
    }

    /**
     * Attaches the ad event listener once the ad has loaded and the flag allows it.
     */
    public final void showAd() {

        Ad adManager = getAdManager();
        // A null ad counts as not loaded, so nothing happens.
        if (Intrinsics.areEqual(adManager == null ? null : Boolean.valueOf(adManager.isLoaded()), Boolean.TRUE)) {
            if (getHomeViewModel().getEnabled()) {
                getHomeViewModel().setEnabled(false);

                Ad adManager2 = getAdManager();
                if (adManager2 != null) {
                    // Each tab change that passes both checks passes a new AdShowListener.
                    adManager2.setEventListener(new AdShowListener());
                }
            }
        }
    }
}
