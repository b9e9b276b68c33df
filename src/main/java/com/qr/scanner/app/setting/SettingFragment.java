/*
 * Builds the settings screen. Three switches take their state from Settings and write each change
 * straight back, and four rows open rating, sharing, a feedback email and a privacy page. The
 * binding and a bottom banner ad are created lazily on first access and cached. onViewCreated
 * fills in the values before it registers the listeners, so on first display the initial
 * setChecked calls do not reach the handlers. The ad view is placed into adContainer once the ad
 * reports it has loaded.
 */
package com.qr.scanner.app.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.qr.scanner.app.R;
import com.qr.scanner.app.databinding.FragmentSettingBinding;
import com.obvibex.arch.core.BaseFragment;

import app.ads.AdManager;
import ad.api.Ad;
import ad.api.AdLoadListener;
import ad.api.AdType;
import app.setting.Settings;
import shared.framework.ui.kit.util.helper.EmailUtil;
import shared.framework.ui.kit.util.helper.ViewClicks;
import shared.framework.ui.kit.util.helper.WebViewIntents;
import shared.framework.ui.kit.util.market.StoreUtil;
import shared.framework.ui.kit.util.res.ResourceUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingFragment extends BaseFragment {

    /**
     * Built on the first getAd call; the not-null check on the context fails if that happens while
     * the fragment is detached.
     */
    public final Lazy<Ad> adDelegate = LazyKt.lazy(new AdInitializer());

    public static final Ad adOf(SettingFragment fragment) {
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
            return AdManager.createBottomBannerAd(context);
        }
    }

    /**
     * Inflated without a parent on first access and reused by each onCreateView, so a recreated
     * view shows the same switches with their listeners still set.
     */
    public final Lazy<FragmentSettingBinding> bindingDelegate = LazyKt.lazy(new BindingInitializer());

    private final class BindingInitializer extends Lambda<FragmentSettingBinding> implements Function0<FragmentSettingBinding> {

        public BindingInitializer() {
            super(0);
        }

        @Override
        public final FragmentSettingBinding invoke() {
            return FragmentSettingBinding.inflate(LayoutInflater.from(getContext()));
        }
    }

    public final Ad getAd() {
        return this.adDelegate.getValue();
    }

    public final FragmentSettingBinding getBinding() {
        return this.bindingDelegate.getValue();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return getBinding().getRoot();
    }

    public final void bindSettings() {
        getBinding().titleBar.titleText.setText(R.string.tab_setting);
        // The version label is the localized resource string, a single space, then the app's
        // version name.
        getBinding().versionText.setText(ResourceUtil.getString(R.string.version) + " " + AppUtils.getAppVersionName());
        // These are the same flags that ScannerFragment reads in handleScanResult and
        // processScanResults, so a change here takes effect on the next scan.
        getBinding().continuousScanSwitch.setChecked(Settings.isContinuousScan());
        getBinding().copySwitch.setChecked(Settings.isAutoCopy());
        getBinding().vibrationSwitch.setChecked(Settings.isVibration());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindSettings();
        loadAd();
        bindListeners();
    }

    /**
     * Same pattern as the scanner screen: the ad view goes into adContainer on load, but only if
     * it has no parent yet, and failures are ignored.
     */
    public final void loadAd() {
        Ad ad = getAd();
        if (ad != null) {
            ad.setLoadListener(new AdLoadListener() {
                @Override
                public void onLoaded(AdType type) {
                    Ad currentAd = SettingFragment.adOf(SettingFragment.this);
                    if (currentAd != null) {
                        View adView = currentAd.getView();
                        if (adView != null) {
                            if (adView.getParent() == null) {
                                SettingFragment.this.getBinding().adContainer.addView(adView);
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

    public final void bindListeners() {
        getBinding().vibrationSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onVibrationSwitchChanged(compoundButton, isChecked));

        getBinding().copySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onAutoCopySwitchChanged(compoundButton, isChecked));

        getBinding().continuousScanSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onContinuousScanSwitchChanged(compoundButton, isChecked));

        ViewClicks.setOnClick(view -> onRateClick(this, view), getBinding().scoreContainer);

        ViewClicks.setOnClick(view -> onShareClick(this, view), getBinding().shareContainer);

        ViewClicks.setOnClick(view -> onFeedbackClick(this, view), getBinding().feedbackContainer);

        ViewClicks.setOnClick(view -> onPrivacyClick(this, view), getBinding().privacyContainer);
    }

    /**
     * Each toggle writes to Settings at once; there is no separate save step.
     */
    public static final void onVibrationSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        Settings.setVibration(isChecked);
    }

    public static final void onAutoCopySwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        Settings.setAutoCopy(isChecked);
    }

    public static final void onContinuousScanSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        Settings.setContinuousScan(isChecked);
    }

    /**
     * Opens the store rating for this app's own package name.
     */
    public static final void onRateClick(SettingFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        StoreUtil.rateApp(fragment.getLifecycleActivity(), AppUtils.getAppPackageName());
    }

    public static final void onShareClick(SettingFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        fragment.shareApp();
    }

    /**
     * Starts an email to the fixed feedback address, leaving the other arguments empty or null.
     */
    public static final void onFeedbackClick(SettingFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        EmailUtil.sendEmail(fragment.getContext(), "feedback@mail.example", "", "", null);
    }

    /**
     * Opens the fixed privacy page through the helper's web view intent; the not-null check throws
     * if the helper returns null.
     */
    public static final void onPrivacyClick(SettingFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intent intent = WebViewIntents.getWebViewIntent("https://docs.example/privacy.html");
        Intrinsics.checkNotNullExpressionValue(intent, "getWebViewIntent(privacy page)");
        fragment.startActivity(intent);
    }

    /**
     * Shares the localized share text, a newline, then the store link built from the package name,
     * sent as one plain-text share intent. A null context fails the not-null check before the
     * intent is built.
     */
    public final void shareApp() {
        Resources resources = getResources();
        StringBuilder builder = new StringBuilder(resources.getString(R.string.share_text_content));
        builder.append("\n");
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        startActivity(IntentUtils.getShareTextIntent(builder.append(StoreUtil.getShareLink(context.getPackageName())).toString()));
    }
}
