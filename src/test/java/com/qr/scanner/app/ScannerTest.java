/*
 * Drives the scanner page through its camera-permission dialog, live scan results, torch button
 * and album picker, and loads an image through the album engine directly. Each test launches the
 * home activity, reaches the scanner page and feeds results to its scan view with deliverResult.
 * It then checks the effects the stored settings turn on: vibration, a clipboard copy with a
 * toast, a saved record and a move to the records tab. Album tests write real QR PNG files with
 * ZXing into the cache directory and hand them back as the picker's result.
 */
package com.qr.scanner.app;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.qr.scanner.app.home.HomeActivity;
import com.qr.scanner.app.record.RecordAdapater;
import com.qr.scanner.app.scanner.ScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import app.image.GlideImageLoader;
import app.qrcode.data.QrCodeData;
import app.setting.Settings;

/** Camera permission, live scan result, torch, album image and the album image engine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // bitmaps decoded from files have real pixels only here
public class ScannerTest {
    /**
     * The test application, used for permission grants, system services and the cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void allowedCameraPermissionStartsTheScanView() {
        HomeActivity activity = TestSupport.launchHome();
        ScannerFragment scanner = TestSupport.page(activity, 0);
        // Without the permission the page first shows an explanation dialog, and the container
        // stays empty until the user agrees and the grant arrives.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, scanner.getBinding().scanContainer.getChildCount());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // The grant is recorded before the result callback so the platform's permission state
        // agrees with the GRANTED code passed in.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_GRANTED});

        assertSame(scanner.getBinding().scanContainer, scanner.getScanView().getParent());
        // With no scan, deliverResult serves as a probe: these tests expect true once the view is
        // started and false while the preview is empty.
        assertTrue(scanner.getScanView().deliverResult());
        // With the permission held, a tap on the page asks nothing, so the latest dialog is still
        // the first one.
        scanner.getBinding().getRoot().performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void recreatedPageViewStartsTheScanViewAgain() {
        HomeActivity activity = TestSupport.launchHomeWithCamera();
        ScannerFragment scanner = TestSupport.page(activity, 0);
        FragmentManager pages = scanner.getParentFragmentManager();
        // Detaching and reattaching destroys and recreates the page's view while the fragment
        // object stays, so the scan view must be started again in the new container.
        pages.beginTransaction().detach(scanner).commitNow();
        pages.beginTransaction().attach(scanner).commitNow();
        TestSupport.idle();
        assertSame(scanner.getBinding().scanContainer, scanner.getScanView().getParent());
        assertTrue(scanner.getScanView().deliverResult());
    }

    @Test
    public void closedOrDeniedPermissionLeavesThePreviewEmptyAndATapAsksAgain() {
        HomeActivity activity = TestSupport.launchHome();
        ScannerFragment scanner = TestSupport.page(activity, 0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        // Declining the explanation must not go on to the system permission request.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // A tap on the empty preview builds a fresh explanation dialog rather than showing the old
        // one again.
        scanner.getBinding().getRoot().performClick();
        MaterialDialog again = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        again.getActionButton(DialogAction.POSITIVE).performClick();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PERMISSION_DENIED});
        assertEquals(0, scanner.getBinding().scanContainer.getChildCount());
        assertFalse(scanner.getScanView().deliverResult());
    }

    @Test
    public void scanResultIsVibratedCopiedSavedAndOpensRecords() throws Exception {
        // The switches are set before launch, so they are in force for this test's scans.
        Settings.setContinuousScan(false);
        Settings.setAutoCopy(true);
        Settings.setVibration(true);
        HomeActivity activity = TestSupport.launchHomeWithCamera();
        RemoteView scanView = TestSupport.<ScannerFragment>page(activity, 0).getScanView();

        assertTrue(scanView.deliverResult(new HmsScan("https://example.org/live")));
        assertEquals(50, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertEquals("https://example.org/live", clipboardText());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        // The record appears only after background work posts back, so the test polls through
        // waitUntil; position 0 confirms it is listed first.
        TestSupport.waitUntil(() -> records(activity).contains("https://example.org/live"));
        assertEquals("https://example.org/live", records(activity).get(0));
        // With continuous scan off, the page moves to the records tab and the scan view refuses
        // results until the scanner tab is selected again.
        assertEquals(1, currentTab(activity));
        assertFalse(scanView.deliverResult(new HmsScan("while paused")));

        TestSupport.homeFragment(activity).getBinding().tabBar.tabHomeScanner.performClick();
        assertTrue(scanView.deliverResult());
    }

    @Test
    public void continuousScanStaysLiveAndOffSwitchesNeitherVibrateNorCopy() throws Exception {
        Settings.setContinuousScan(true);
        Settings.setAutoCopy(false);
        Settings.setVibration(false);
        HomeActivity activity = TestSupport.launchHomeWithCamera();
        RemoteView scanView = TestSupport.<ScannerFragment>page(activity, 0).getScanView();

        // Continuous mode keeps the view live after each hit, so both results are accepted and the
        // pager stays on the scanner page.
        assertTrue(scanView.deliverResult());
        assertTrue(scanView.deliverResult(new HmsScan("continuous 1")));
        assertTrue(scanView.deliverResult(new HmsScan("continuous 2")));
        TestSupport.waitUntil(() -> records(activity).containsAll(List.of("continuous 1", "continuous 2")));
        assertEquals(0, currentTab(activity));
        // Zero milliseconds, no clip and no toast show that neither side effect ran even once
        // while its switch was off.
        assertEquals(0, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        assertFalse(app.getSystemService(ClipboardManager.class).hasPrimaryClip());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void lightButtonSwitchesTorchAndIcon() {
        ScannerFragment scanner = TestSupport.page(TestSupport.launchHomeWithCamera(), 0);
        ImageView light = scanner.getBinding().light;
        // Two clicks from the off state turn the torch on with the on icon and then back off, so
        // both directions of the toggle are checked.
        for (boolean on : new boolean[]{true, false}) {
            light.performClick();
            assertEquals(on, scanner.getScanView().getLightStatus());
            // The shadow records which resource the drawable was loaded from, and that id is how
            // the icon choice is compared.
            assertEquals(on ? R.drawable.shape_tool_light_on_src : R.drawable.shape_tool_light_off_src,
                    shadowOf(light.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void albumImageIsDecodedSavedAndOpensRecordsOnlyWithACode() throws Exception {
        Settings.setContinuousScan(true); // an album hit opens the records whatever this is
        HomeActivity activity = TestSupport.launchHomeWithCamera();
        ScannerFragment scanner = TestSupport.page(activity, 0);

        // A blank image decodes to no code, so nothing is saved and the pager stays on the scanner
        // page.
        pickAlbumImage(activity, scanner, png(null));
        assertEquals(0, currentTab(activity));
        pickAlbumImage(activity, scanner, png("album code"));
        TestSupport.waitUntil(() -> records(activity).contains("album code"));
        assertEquals(1, currentTab(activity));
    }

    @Test
    public void albumEngineLoadsAnImageFileAtTheAskedSize() throws Exception {
        File png = png("engine image");
        // The load runs on a worker thread while waitUntil keeps idling the main looper, so any
        // work the loader posts to the main thread can still run.
        FutureTask<Bitmap> load = new FutureTask<>(() ->
                GlideImageLoader.getInstance().getCacheBitmap(app, Uri.fromFile(png), 150, 150));
        new Thread(load).start();
        TestSupport.waitUntil(load::isDone);
        Bitmap bitmap = load.get();
        assertEquals(150, bitmap.getWidth());
        assertEquals(150, bitmap.getHeight());
        // Decoding the scaled bitmap shows it still carries the code's pixels, not just the asked
        // size.
        HmsScan[] scans = ScanUtil.decodeWithBitmap(app, bitmap, new HmsScanAnalyzerOptions.Creator().create());
        assertEquals("engine image", scans[0].getOriginalValue());
    }

    private static void pickAlbumImage(HomeActivity activity, ScannerFragment scanner, File png) {
        scanner.getBinding().gallery.performClick();
        // The gallery button starts a content picker, and the test returns the PNG's file Uri as
        // its result.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        TestSupport.idle();
    }

    /** A 300 px PNG file holding the text as a QR code, or a blank one for null. */
    private File png(String text) throws Exception {
        // A new 300-wide BitMatrix has every bit clear, which gives an all-white image with no
        // code.
        BitMatrix matrix = text == null ? new BitMatrix(300)
                : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[300 * 300];
        for (int i = 0; i < pixels.length; i++) {
            // Index i maps to column i % 300 and row i / 300, so index 301 is x 1, y 1; set bits
            // become black.
            pixels[i] = matrix.get(i % 300, i / 300) ? Color.BLACK : Color.WHITE;
        }
        File file = File.createTempFile("album", ".png", app.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved file keeps the exact black and white modules.
            Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static List<String> records(HomeActivity activity) {
        RecyclerView list = TestSupport.page(activity, 1).requireView().findViewById(R.id.recycler);
        RecordAdapater adapter = (RecordAdapater) list.getAdapter();
        // Reading the adapter's data list avoids waiting for rows to be laid out, and a list with
        // no adapter yet counts as no records.
        return adapter == null ? List.of()
                : adapter.data.stream().map(QrCodeData::getContent).collect(Collectors.toList());
    }

    private static int currentTab(HomeActivity activity) {
        return TestSupport.homeFragment(activity).getBinding().pager.getCurrentItem();
    }

    private String clipboardText() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }
}
