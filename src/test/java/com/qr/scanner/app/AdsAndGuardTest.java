/*
 * Robolectric tests of the banners on the scanner and settings pages, the start-up guard in
 * QRScannerApplication, and the ad facade. Banner tests launch HomeActivity through TestSupport
 * and check each page's ad container. Guard tests set up the package manager and the task list,
 * then rerun the application's onCreate under a security manager that turns System.exit into an
 * exception. Facade tests build AdParam values and check which Ad class, if any, comes back and
 * which callbacks fire.
 */
package com.qr.scanner.app;

import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
import static android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvibex.editor.common.miss.WarningActivity;
import com.qr.scanner.app.home.HomeActivity;
import com.qr.scanner.app.scanner.ScannerFragment;
import com.qr.scanner.app.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import ad.api.Ad;
import ad.api.AdEventListener;
import ad.api.AdLoadListener;
import ad.api.AdParam;
import ad.api.AdType;
import ad.facade.AdFacade;
import ad.provider.admob.AdmobBanner;
import ad.provider.admob.InterstitialAdManager;

/** Banner ads, the install guard and the ad library. */
@RunWith(RobolectricTestRunner.class)
public class AdsAndGuardTest {
    /**
     * The application Robolectric created for this test; the guard tests call its onCreate again.
     */
    private final QRScannerApplication app = (QRScannerApplication) RuntimeEnvironment.getApplication();

    @Test
    public void scannerAndSettingsPagesEachHoldTheirBannerOnce() {
        // Pages 0 and 2 of the home screen are the scanner and the settings pages.
        HomeActivity activity = TestSupport.launchHome();
        ScannerFragment scanner = TestSupport.page(activity, 0);
        SettingFragment settings = TestSupport.page(activity, 2);
        // Each container must hold exactly one child: that page's loaded banner.
        assertHolds(scanner.getBinding().adContainer, scanner.getAd());
        assertHolds(settings.getBinding().adContainer, settings.getAd());

        // a banner that loads again is not added twice
        scanner.loadAd();
        settings.loadAd();
        // Runs queued main-thread work so the reloads finish before the checks.
        TestSupport.idle();
        assertHolds(scanner.getBinding().adContainer, scanner.getAd());
        assertHolds(settings.getBinding().adContainer, settings.getAd());
    }

    @Test
    public void missingSplitsDisableTheAppOpenTheWarningAndExit() {
        // Gives the guard a component of the app whose enabled state it can change.
        ComponentName service = registerService();
        Bundle meta = new Bundle();
        // Declares split APKs as required; the Robolectric install has none of them.
        meta.putBoolean("com.android.vending.splits.required", true);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        // The app's only task starts at HomeActivity, as it would after a normal launch.
        ActivityManager.AppTask task = appTask(HomeActivity.class);

        // The guard ends the process here.
        assertTrue(startUpExits());
        // The guard has switched the app's components off.
        assertEquals(COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(service));
        // The guard has also finished and removed the open task.
        assertTrue(shadowOf(task).isFinishedAndRemoved());
        // The guard has started the warning screen; getNextStartedActivity takes that intent off
        // the shadow's queue.
        Intent warning = shadowOf(app).getNextStartedActivity();
        assertEquals(WarningActivity.class.getName(), warning.getComponent().getClassName());

        // the process the warning starts in is left running
        appTask(WarningActivity.class);
        // Once the task is based on WarningActivity, onCreate returns normally.
        assertFalse(startUpExits());

        // Builds the warning screen from the intent the guard sent and checks the text it shows.
        WarningActivity shown = Robolectric.buildActivity(WarningActivity.class, warning).setup().get();
        assertEquals(app.getString(R.string.warning_message),
                ((TextView) shown.findViewById(R.id.warning_text)).getText().toString());
    }

    @Test
    public void restoredInstallEnablesTheComponentsAgainAndExitsOnce() {
        ComponentName service = registerService();
        // Leaves the service switched off, as an earlier guarded start would.
        app.getPackageManager().setComponentEnabledSetting(service, COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        // With no required splits declared, start-up restores the service's default state and ends
        // the process.
        assertTrue(startUpExits());
        assertEquals(COMPONENT_ENABLED_STATE_DEFAULT, app.getPackageManager().getComponentEnabledSetting(service));
        // A second start finds the default state and carries on normally.
        assertFalse(startUpExits());
    }

    @Test
    public void facadeGivesABannerWhoseCallbacksCarryItsTypeAndAnInterstitial() {
        // A BANNER param yields an AdmobBanner, and an INTERSTITIALAD param yields an
        // InterstitialAdManager.
        Ad banner = AdFacade.createAd(param(AdType.BANNER));
        assertTrue(banner instanceof AdmobBanner);
        assertTrue(AdFacade.createAd(param(AdType.INTERSTITIALAD)) instanceof InterstitialAdManager);

        // One object listens for both load and event callbacks and records them in order.
        Callbacks callbacks = new Callbacks();
        banner.setEventListener(callbacks);
        banner.setLoadListener(callbacks);
        // Lets the load finish, so onLoaded fires before the click.
        TestSupport.idle();
        assertTrue(banner.isLoaded());
        banner.getView().performClick();
        // Example: a load followed by a click gives exactly these two entries, each carrying
        // BANNER.
        assertEquals(List.of("loaded BANNER", "clicked BANNER"), callbacks.seen);
    }

    @Test
    public void facadeGivesNoAdForOtherOrMissingTypes() {
        // REWARD gives no ad, and neither a null type nor a null param throws; both also give
        // null.
        assertNull(AdFacade.createAd(param(AdType.REWARD)));
        assertNull(AdFacade.createAd(param(null)));
        assertNull(AdFacade.createAd(null));
    }

    private static void assertHolds(ViewGroup container, Ad banner) {
        // Example: after a reload the container still has one child, and that child is the
        // banner's own view.
        assertTrue(banner.isLoaded());
        assertEquals(1, container.getChildCount());
        assertSame(banner.getView(), container.getChildAt(0));
    }

    private AdParam param(AdType type) {
        // The unit id is fixed; only the type differs between calls.
        return new AdParam.Builder(app).setUnitId("unit").setType(type).build();
    }

    /** A service of the app's package, so that the guard has a component to switch. */
    private ComponentName registerService() {
        ServiceInfo info = new ServiceInfo();
        info.packageName = app.getPackageName();
        info.name = app.getPackageName() + ".SyncService";
        info.applicationInfo = app.getApplicationInfo();
        // Registers the service in the shadow package manager, so its enabled state can be read
        // and set.
        shadowOf(app.getPackageManager()).addOrUpdateService(info);
        return new ComponentName(info.packageName, info.name);
    }

    /** Makes the app's only task one whose base activity is of that class. */
    private ActivityManager.AppTask appTask(Class<?> base) {
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        // The base activity decides the outcome: HomeActivity leads to an exit and WarningActivity
        // does not.
        info.baseIntent = new Intent(app, base);
        shadowOf(task).setTaskInfo(info);
        // Replaces the app's task list with this one task.
        shadowOf(app.getSystemService(ActivityManager.class)).setAppTasks(List.of(task));
        return task;
    }

    /** Starts the app again, as Android would, and tells whether it ended the process (stopped, so the JVM lives on). */
    private boolean startUpExits() {
        // Saved so the finally block can restore it and later tests run without the exit trap.
        SecurityManager old = System.getSecurityManager();
        // Only exit is refused. The two permission checks allow everything, so the rest of
        // onCreate runs as usual.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit asks the security manager before stopping the JVM, so throwing here
                // keeps the test process alive.
                throw new ExitStopped();
            }
        });
        try {
            // Reruns start-up on the live application, guard included.
            app.onCreate();
            return false;
        } catch (ExitStopped exit) {
            // Reached only through checkExit.
            return true;
        } finally {
            System.setSecurityManager(old);
        }
    }

    /**
     * A type of its own, so that a SecurityException from other code is not mistaken for an exit.
     */
    private static final class ExitStopped extends SecurityException {
    }

    /** Writes down each ad callback with the type it carries. */
    private static final class Callbacks implements AdLoadListener, AdEventListener {
        /**
         * Entries such as "loaded BANNER", in the order the callbacks arrived.
         */
        final List<String> seen = new ArrayList<>();

        @Override public void onLoaded(AdType type) { seen.add("loaded " + type); }
        @Override public void onFailed(AdType type, int error) { seen.add("failed " + type); }
        @Override public void onClicked(AdType type) { seen.add("clicked " + type); }
        @Override public void onOpened(AdType type) { seen.add("opened " + type); }
        @Override public void onClosed(AdType type) { seen.add("closed " + type); }
    }
}
