package com.qr.scanner.app.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.qrcode.usecase.QrCodeViewModel;

/**
 * ViewModel that holds the selected home tab and related state.
 */
public final class HomeViewModel extends ViewModel {


    public final QrCodeViewModel dataStore;


    /**
     * Starts true; HomeFragment.showAd reads it before attaching the ad event listener.
     */
    public boolean enabled;


    public final MutableLiveData<Integer> selectedTab;

    /**
     * Creates the shared state with the first tab selected.
     */
    public HomeViewModel() {
        super();
        this.dataStore = new QrCodeViewModel();
        this.enabled = true;
        // Starts at 0 so observers see the first tab before any click.
        this.selectedTab = new MutableLiveData<>(Integer.valueOf(0));
    }

    /**
     * Updates the selected tab.
     *
     * @param tab the tab
     */
    public final void selectTab(int tab) {
        // setValue must run on the main thread. Setting the same index again still notifies
        // observers.
        this.selectedTab.setValue(Integer.valueOf(tab));
    }

    /**
     * Provides the selectedTab.
     */
    public final LiveData<Integer> getSelectedTab() {
        return this.selectedTab;
    }

    /**
     * Provides the dataStore.
     */
    public final QrCodeViewModel getDataStore() {
        return this.dataStore;
    }

    /**
     * Provides the enabled flag.
     */
    public final boolean getEnabled() {
        return this.enabled;
    }

    /**
     * @param enabled the enabled to set
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
