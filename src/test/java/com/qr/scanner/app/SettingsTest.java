/*
 * Checks the settings page. Its three switches show the stored values, each click writes the
 * matching setting, and a later launch both shows the values and applies them to the next scan. A
 * second test checks the version label and that each link row starts an activity with the expected
 * rating, share, feedback mail or privacy data.
 */
package com.qr.scanner.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScan;
import com.qr.scanner.app.databinding.FragmentSettingBinding;
import com.qr.scanner.app.home.HomeActivity;
import com.qr.scanner.app.scanner.ScannerFragment;
import com.qr.scanner.app.setting.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.setting.Settings;

/** Settings switches and settings links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** The only test here that writes the switches, so it meets them as a fresh install has them. */
    @Test
    public void switchesShowDefaultsStoreEachToggleAndRuleTheNextScan() {
        HomeActivity activity = TestSupport.launchHomeWithCamera();
        FragmentSettingBinding page = settingsPage(activity);
        // A fresh install has continuous scan off and copy and vibration on, so each click below
        // flips one switch to its opposite.
        assertSwitches(page, false, true, true);

        page.continuousScanSwitch.performClick();
        page.copySwitch.performClick();
        page.vibrationSwitch.performClick();
        assertTrue(Settings.isContinuousScan());
        assertFalse(Settings.isAutoCopy());
        assertFalse(Settings.isVibration());

        // The second launch reads the switches back from storage rather than from the first page's
        // views.
        HomeActivity again = TestSupport.launchHomeWithCamera();
        assertSwitches(settingsPage(again), true, false, false);
        // With auto copy now off, an accepted scan must leave the clipboard empty.
        assertTrue(TestSupport.<ScannerFragment>page(again, 0).getScanView().deliverResult(new HmsScan("not copied")));
        assertFalse(RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class).hasPrimaryClip());
    }

    @Test
    public void versionRowAndLinksStartTheirIntents() {
        HomeActivity activity = TestSupport.launchHome();
        FragmentSettingBinding page = settingsPage(activity);
        assertEquals("Version 1.0", page.versionText.getText().toString());

        page.scoreContainer.performClick();
        // The rating row opens the app's own store page through the market scheme.
        assertEquals("market://details?id=com.qr.scanner.app", nextStarted(activity).getDataString());
        page.shareContainer.performClick();
        // The share row starts a chooser whose inner intent carries the send action and a message
        // with the store link.
        Intent share = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Scan QR codes with this app:\nhttps://play.google.com/store/apps/details?id=com.qr.scanner.app",
                share.getStringExtra(Intent.EXTRA_TEXT));
        page.feedbackContainer.performClick();
        assertEquals("mailto:feedback@mail.example", nextStarted(activity).getDataString());
        page.privacyContainer.performClick();
        assertEquals("https://docs.example/privacy.html", nextStarted(activity).getDataString());
    }

    private static FragmentSettingBinding settingsPage(HomeActivity activity) {
        return TestSupport.<SettingFragment>page(activity, 2).getBinding();
    }

    private static Intent nextStarted(HomeActivity activity) {
        // Each call takes the next started activity off the queue, so the calls must come in the
        // same order as the clicks.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertSwitches(FragmentSettingBinding page, boolean continuous, boolean copy, boolean vibration) {
        assertEquals(continuous, page.continuousScanSwitch.isChecked());
        assertEquals(copy, page.copySwitch.isChecked());
        assertEquals(vibration, page.vibrationSwitch.isChecked());
    }
}
