/*
 * Helpers the tests share to start the home activity as the launcher would, find its pages and run
 * queued main-looper work. launchHome takes the activity through its full lifecycle and then
 * drains the looper, so posted work has run before a test looks. page maps a pager position to a
 * fragment class and finds that fragment among the home fragment's children. waitUntil alternates
 * sleeping and idling until a condition holds or ten seconds pass.
 */
package com.qr.scanner.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.qr.scanner.app.home.HomeActivity;
import com.qr.scanner.app.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as its launcher does and waits for work that ends on the main thread.
 */
final class TestSupport {
    private TestSupport() {
    }

    static HomeActivity launchHome() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Launches the app with the camera permission already granted, so the scanner starts its scan view. */
    static HomeActivity launchHomeWithCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return launchHome();
    }

    static HomeFragment homeFragment(HomeActivity activity) {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
    }

    /** The pager's page of that position (0 scanner, 1 records, 2 settings). */
    static <T extends Fragment> T page(HomeActivity activity, int position) {
        @SuppressWarnings("unchecked")
        T page = (T) homeFragment(activity).getChildFragmentManager().getFragments().stream()
                .filter(f -> f.getClass() == new Class<?>[]{
                        com.qr.scanner.app.scanner.ScannerFragment.class,
                        com.qr.scanner.app.record.RecordFragment.class,
                        com.qr.scanner.app.setting.SettingFragment.class}[position])
                .findFirst().orElseThrow();
        return page;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The ten-second limit turns a hang into an assertion failure.
        long end = System.currentTimeMillis() + 10_000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // The sleep lets worker threads finish before the next idle runs whatever they posted.
            Thread.sleep(10);
            idle();
        }
    }
}
