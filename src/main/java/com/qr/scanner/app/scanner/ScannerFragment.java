/*
 * Runs a camera preview that reads codes inside a fixed square, and also offers album decoding, a
 * torch toggle and a banner ad. Each decoded string goes to vibration, clipboard copy and the view
 * model's data store, as the saved settings allow. The ad, view model, scan view and binding are
 * each built lazily on first access and then cached, so the binding and the scan view outlive a
 * recreated view. The scan view joins scanContainer only after camera permission is granted, and
 * the fragment's start, resume, pause, stop and destroy-view callbacks are passed on to it. Tab
 * changes from the view model pause or resume scanning, and a finished scan selects tab 1.
 */
package com.qr.scanner.app.scanner;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.qr.scanner.app.R;
import com.qr.scanner.app.databinding.FragmentScannerBinding;
import com.qr.scanner.app.home.HomeViewModel;
import com.obvibex.arch.core.BaseFragment;

import app.ads.AdManager;
import app.image.GlideImageLoader;
import ad.api.Ad;
import ad.api.AdLoadListener;
import ad.api.AdType;
import app.setting.Settings;
import shared.framework.ui.kit.util.helper.ToastUtil;
import shared.framework.ui.kit.util.helper.ViewClicks;
import shared.framework.ui.kit.util.res.ResourceUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ScannerFragment extends BaseFragment {

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Banner ad built on the first getAd call; the initializer fails its not-null check on a
     * missing context, so that first call must happen while the fragment is attached.
     */
    public final Lazy<Ad> adDelegate = LazyKt.lazy(new AdInitializer());

    /**
     * Static accessor that the ad load listener uses to reach the cached ad.
     */
    public static final Ad adOf(ScannerFragment fragment) {
        return fragment.getAd();
    }

    private final class AdInitializer extends Lambda<Ad> implements Function0<Ad> {

        public AdInitializer() {
            super(0);
        }

        @Override
        public final Ad invoke() {
            Context context = getContext();
            Intrinsics.checkNotNull(context);
            return AdManager.createBannerAd(context);
        }
    }

    /**
     * View model fetched through the base class's getViewModel(Class) on first access; its
     * selected-tab value pauses or resumes scanning here, and selectTab(1) is called after a
     * finished scan.
     */
    public final Lazy<HomeViewModel> viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());

    public static final HomeViewModel viewModelOf(ScannerFragment fragment) {
        return fragment.getViewModel();
    }

    private final class ViewModelInitializer extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {

        public ViewModelInitializer() {
            super(0);
        }

        @Override
        public final HomeViewModel invoke() {
            return getViewModel(HomeViewModel.class);
        }
    }

    /**
     * Scan view built once and cached, so its bounding box comes from the display metrics read at
     * first access and is not recomputed later.
     */
    public final Lazy<RemoteView> scanViewDelegate = LazyKt.lazy(new ScanViewInitializer());

    private final class ScanViewInitializer extends Lambda<RemoteView> implements Function0<RemoteView> {

        public ScanViewInitializer() {
            super(0);
        }

        @Override
        public final RemoteView invoke() {
            // 300dp square scan area centered on the screen
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float linePixel = 300 * dm.density;
            Rect rect = new Rect();
            // Example: with density 3.0 the side is 900 px, and on a 1080 x 2340 screen left is
            // 540 - 450 = 90, right 990, top 1170 - 450 = 720 and bottom 1620. widthPixels / 2 is
            // integer division before the float subtraction, so a width of 1081 still centres on
            // 540.
            rect.left = (int) (dm.widthPixels / 2 - linePixel / 2);
            rect.right = (int) (dm.widthPixels / 2 + linePixel / 2);
            rect.top = (int) (dm.heightPixels / 2 - linePixel / 2);
            rect.bottom = (int) (dm.heightPixels / 2 + linePixel / 2);

            return new RemoteView.Builder()
                    .setContext(getLifecycleActivity())
                    .setBoundingBox(rect)//设置识别区域
                    .setFormat(0)
                    .build();
        }
    }

    /**
     * Inflated without a parent on first access and then reused by every onCreateView call, so a
     * recreated view gets the same root and child views.
     */
    public final Lazy<FragmentScannerBinding> bindingDelegate = LazyKt.lazy(new BindingInitializer());

    private final class BindingInitializer extends Lambda<FragmentScannerBinding> implements Function0<FragmentScannerBinding> {

        public BindingInitializer() {
            super(0);
        }

        @Override
        public final FragmentScannerBinding invoke() {
            return FragmentScannerBinding.inflate(LayoutInflater.from(getContext()));
        }
    }

    public static final FragmentScannerBinding bindingOf(ScannerFragment fragment) {
        return fragment.getBinding();
    }

    public final Ad getAd() {
        return this.adDelegate.getValue();
    }

    public final HomeViewModel getViewModel() {
        return this.viewModelDelegate.getValue();
    }

    public final RemoteView getScanView() {
        return this.scanViewDelegate.getValue();
    }

    public final FragmentScannerBinding getBinding() {
        return this.bindingDelegate.getValue();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupObservers();
        loadAd();
        bindClickListeners();
    }

    public final void setupObservers() {
        // With no permission this does nothing, and requestCameraPermission below shows the
        // explanation dialog; a grant then reaches startCamera again through
        // onRequestPermissionsResult.
        startCamera(null);
        // Matches the torch icon to the light status the scan view reports.
        updateLightIcon(getScanView().getLightStatus());
        requestCameraPermission();

        // Tab 0 resumes continuous scanning, and any other value, null included, pauses it. Both
        // calls are skipped while the scan view is not in a window, for example before permission
        // is granted.
        getViewModel().getSelectedTab().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer value) {
                if (getScanView().isAttachedToWindow()) {
                    if (value != null && value == 0) {
                        getScanView().resumeContinuouslyScan();
                        return;
                    }
                    getScanView().pauseContinuouslyScan();
                }
            }
        });
    }

    public final void bindClickListeners() {
        ViewClicks.setOnClick(view -> onLightClick(this, view), getBinding().light);

        ViewClicks.setOnClick(view -> onAlbumClick(this, view), getBinding().gallery);

        // The root view also takes clicks, so a tap anywhere asks for camera permission again;
        // requestCameraPermission does nothing once permission is held.
        ViewClicks.setOnClick(view -> onPermissionClick(this, view), getBinding().getRoot());
    }

    public static final void onLightClick(ScannerFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The boolean from switchLight goes straight to updateLightIcon, so the icon follows the
        // state the scan view reports after the toggle.
        fragment.updateLightIcon(fragment.getScanView().switchLight());
    }

    public static final void onAlbumClick(ScannerFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        fragment.pickImageFromAlbum();
    }

    public static final void onPermissionClick(ScannerFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        fragment.requestCameraPermission();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Getting the scan view here creates it lazily if needed, so these lifecycle calls reach
        // it even when it has never been added to scanContainer.
        getScanView().onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getScanView().onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001: camera permission request
        if (requestCode == 1001) {
            // startCamera checks the permission again itself, so a denial leaves the preview
            // unattached.
            startCamera(null);
        }
    }

    /**
     * Returns early when the scan view is already in a window, which stops a later call from
     * adding it again. The bundle goes to the scan view's onCreate, and both callers here pass
     * null. onStart is called directly so that a view added after a late permission grant, when
     * the fragment has already started, is started too.
     */
    public final void startCamera(Bundle bundle) {
        if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            if (getScanView().isAttachedToWindow()) {
                return;
            }
            getScanView().onCreate(bundle);
            getScanView().setOnResultCallback(result -> onScanResults(this, result));
            // MATCH_PARENT in both directions, so the preview fills scanContainer.
            getBinding().scanContainer.addView(getScanView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            getScanView().onStart();
        }
    }

    public static final void onScanResults(ScannerFragment fragment, HmsScan[] results) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.processScanResults(results);
    }

    @Override
    public void onPause() {
        super.onPause();
        getScanView().onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        getScanView().onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getScanView().onDestroy();
        // The binding outlives the view, so a recreated view adds and creates the scan view again.
        getBinding().scanContainer.removeView(getScanView());
    }

    /**
     * Only registers a load listener. When the ad reports loaded, its view goes into adContainer;
     * the parent check skips a view already in a layout, since adding a child that has a parent
     * throws IllegalStateException. Failures are ignored.
     */
    public final void loadAd() {
        Ad ad = getAd();
        if (ad != null) {
            ad.setLoadListener(new AdLoadListener() {
                @Override
                public void onLoaded(AdType type) {
                    Ad currentAd = ScannerFragment.adOf(ScannerFragment.this);
                    if (currentAd != null) {
                        View adView = currentAd.getView();
                        if (adView != null) {
                            if (adView.getParent() == null) {
                                ScannerFragment.bindingOf(ScannerFragment.this).adContainer.addView(adView);
                            }
                        }
                    }
                }

                @Override
                public void onFailed(AdType type, int code) {
                }
            });
        }
    }

    public static final void forwardResult(ScannerFragment fragment, String value) {
        fragment.handleScanResult(value);
    }

    /**
     * Acts on a decoded string from either the camera or the album: a 50 ms vibration and a
     * clipboard copy with a toast, each only if its setting is on, and then always a save through
     * the view model's data store.
     */
    public final void handleScanResult(String result) {
        if (Settings.isVibration()) {
            VibrateUtils.vibrate(50L);
        }
        if (Settings.isAutoCopy()) {
            ClipboardUtils.copyText(result);
            ToastUtil.show(getBinding().getRoot(), R.string.copy_to_clip_board, true, -1);
        }
        getViewModel().getDataStore().saveQrCode(result);
    }

    /**
     * Null or empty arrays are ignored, and when several codes are found only the first one's
     * original value is used. Without continuous scan, scanning pauses and tab 1 is selected; with
     * it, the preview stays live for the next code.
     */
    public final void processScanResults(HmsScan[] hmsScans) {
        if (hmsScans == null || hmsScans.length == 0) {
            return;
        }
        String originalValue = hmsScans[0].getOriginalValue();
        Intrinsics.checkNotNullExpressionValue(originalValue, "hmsScans[0].getOriginalValue()");
        handleScanResult(originalValue);
        if (!Settings.isContinuousScan()) {
            getScanView().pauseContinuouslyScan();
            getViewModel().selectTab(1);
        }
    }

    /**
     * Opens a picker limited to one image, using the app's package name as the file provider
     * authority. Cancelling, an empty path, or a decode with no result or an empty first value
     * leaves the screen unchanged.
     */
    public final void pickImageFromAlbum() {
        EasyPhotos.createAlbum(this, false, false, GlideImageLoader.getInstance()).setFileProviderAuthority(AppUtils.getAppPackageName()).setCount(1).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                if (photos != null) {
                    String path = CollectionsKt.first(photos).path;
                    if (!TextUtils.isEmpty(path)) {
                        // The image is compressed before decoding, and only a non-empty first
                        // result is passed on through forwardResult and then selectTab(1), the
                        // same way a camera scan ends without continuous scan.
                        Bitmap bitmap = ScanUtil.compressBitmap(getContext(), path);
                        HmsScan[] decodeResult = ScanUtil.decodeWithBitmap(getContext(), bitmap, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(0).setPhotoMode(false).create());
                        if (!(decodeResult == null || decodeResult.length == 0) && !TextUtils.isEmpty(decodeResult[0].getOriginalValue())) {
                            String originalValue = decodeResult[0].getOriginalValue();
                            Intrinsics.checkNotNullExpressionValue(originalValue, "decodeResult[0].getOriginalValue()");
                            forwardResult(ScannerFragment.this, originalValue);
                            viewModelOf(ScannerFragment.this).selectTab(1);
                        }
                    }
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public final void updateLightIcon(boolean lightOn) {
        if (lightOn) {
            getBinding().light.setImageResource(R.drawable.shape_tool_light_on_src);
        }
        else {
            getBinding().light.setImageResource(R.drawable.shape_tool_light_off_src);
        }
    }

    public final void requestCameraPermission() {
        // Shows the dialog only when permission is missing and the fragment still has a context
        // and is not detached. With cancelable(false), back presses and outside taps do not close
        // it, so the user must choose a button.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA) && getContext() != null && !isDetached()) {

            Context context = getContext();
            Intrinsics.checkNotNull(context);

            new MaterialDialog.Builder(context).title(R.string.permission).content(R.string.permission_camera)
                    .cancelable(false).negativeColor(ResourceUtil.getColor(R.color.color_9e9e9e))
                    .negativeText(R.string.confuse).positiveText(R.string.allow)
                    .positiveColor(ResourceUtil.getColor(R.color.color_base))
                    .onPositive((materialDialog, dialogAction) -> onPermissionDialogConfirm(this, materialDialog, dialogAction))
                    .onNegative((materialDialog, dialogAction) -> onPermissionDialogCancel(materialDialog, dialogAction))
                    .build().show();
        }
    }

    /**
     * Dismisses the dialog and asks through the fragment with request code 1001, so the result
     * arrives at this fragment's onRequestPermissionsResult, which retries startCamera.
     */
    public static final void onPermissionDialogConfirm(ScannerFragment fragment, MaterialDialog dialog, DialogAction dialogAction) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(dialogAction, "which");
        dialog.dismiss();
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1001);
    }

    /**
     * Only dismisses the dialog; the user can ask again by tapping the root view.
     */
    public static final void onPermissionDialogCancel(MaterialDialog dialog, DialogAction dialogAction) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(dialogAction, "which");
        dialog.dismiss();
    }
}
