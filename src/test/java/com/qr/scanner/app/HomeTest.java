/*
 * Checks what application start leaves behind and how the home screen's bottom tabs drive its
 * three-page pager. The first test checks that the application registered itself with the helper
 * holders, initialised ads, starts with an empty code store and keeps its install time across a
 * second onCreate. It then checks that the pager opens on the scanner page. The second test clicks
 * each tab, checks the pager page and the selected state of every tab, and checks that the
 * preloaded interstitial was shown and spent.
 */
package com.qr.scanner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.qr.scanner.app.databinding.HomeTabBottomBinding;
import com.qr.scanner.app.home.HomeActivity;
import com.qr.scanner.app.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.context.AppContextHolder;
import app.qrcode.data.QrCodeStoreHolder;
import app.setting.Settings;

/** App start and tab navigation. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void appStartSetsUpAndShowsScannerPage() throws Exception {
        QRScannerApplication app = (QRScannerApplication) RuntimeEnvironment.getApplication();
        assertSame(app, Utils.getApp());
        assertSame(app, AppContextHolder.get());
        assertTrue(MobileAds.isInitialized());
        assertTrue(QrCodeStoreHolder.instance.getStore().loadAll().isEmpty());
        long installTime = Settings.INSTANCE.getInstallTime();
        assertTrue(installTime > 0);
        // The sleep makes a fresh clock reading differ, so an unchanged install time after the
        // second onCreate shows the stored value was kept rather than rewritten.
        Thread.sleep(5);
        app.onCreate();
        assertEquals(installTime, Settings.INSTANCE.getInstallTime());

        HomeActivity activity = TestSupport.launchHome();
        HomeFragment home = TestSupport.homeFragment(activity);
        assertEquals(3, home.getBinding().pager.getAdapter().getCount());
        assertEquals(0, home.getBinding().pager.getCurrentItem());
        assertSelected(home.getBinding().tabBar, 0);
    }

    @Test
    public void tabsMoveThePagerAndShowTheLoadedInterstitial() throws Exception {
        HomeActivity activity = TestSupport.launchHome();
        HomeFragment home = TestSupport.homeFragment(activity);
        HomeTabBottomBinding tabs = home.getBinding().tabBar;
        View[] tabViews = {tabs.tabHomeScanner, tabs.tabHomeRecord, tabs.tabHomeSetting};
        assertTrue(home.getInterstitialAd().isLoaded());
        // The wrapped InterstitialAd is read from its private field so the test can see the
        // callback that was installed when it was shown.
        Field field = home.getInterstitialAd().getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(home.getInterstitialAd());
        // The order 1, 2, 0 makes every click a real change of page, including the return to the
        // first tab.
        for (int tab : new int[]{1, 2, 0}) {
            tabViews[tab].performClick();
            TestSupport.idle();
            assertEquals(tab, home.getBinding().pager.getCurrentItem());
            assertSelected(tabs, tab);
        }
        // Shown on the first tab change; a shown interstitial is spent and no longer counts as loaded.
        assertNotNull(interstitial.getFullScreenContentCallback());
        assertFalse(home.getInterstitialAd().isLoaded());
    }

    private static void assertSelected(HomeTabBottomBinding tabs, int selected) {
        View[][] items = {
                {tabs.tabItemHomeIcon, tabs.tabItemHomeText},
                {tabs.tabItemHomeRecordIcon, tabs.tabItemHomeRecordText},
                {tabs.tabItemHomeSettingIcon, tabs.tabItemHomeSettingText}};
        // Each tab's icon and label must be selected exactly when that tab is the selected one, so
        // a stale selection left on another tab also fails.
        for (int tab = 0; tab < items.length; tab++) {
            for (View view : items[tab]) {
                assertEquals(tab == selected, view.isSelected());
            }
        }
    }
}
