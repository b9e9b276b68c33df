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

/**
 * Settings tab. It mirrors three Settings flags in switches, writes each change back at once, and
 * links to rating, sharing, feedback and the privacy page.
 */
public final class SettingFragment extends BaseFragment {

    /**
     * Created on first use. checkNotNull throws if the fragment is not attached when getAd() is
     * first called.
     */
    public final Lazy ad$delegate = LazyKt.lazy(new AdInitializer());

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

    public final Lazy binding$delegate = LazyKt.lazy(new BindingInitializer());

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
        return (Ad) this.ad$delegate.getValue();
    }

    public final FragmentSettingBinding getBinding() {
        return (FragmentSettingBinding) this.binding$delegate.getValue();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return getBinding().getRoot();
    }

    /**
     * Must run before bindListeners. Setting the switches here then fires no change listener, so
     * nothing is written back to Settings.
     */
    public final void bindSettings() {
        getBinding().titleBar.titleText.setText(R.string.tab_setting);
        // The version label and the app's version name, joined by one space.
        getBinding().versionText.setText(ResourceUtil.getString(R.string.version) + " " + AppUtils.getAppVersionName());
        getBinding().continuousScanSwitch.setChecked(Settings.isContinuousScan());
        getBinding().copySwitch.setChecked(Settings.isAutoCopy());
        getBinding().vibrationSwitch.setChecked(Settings.isVibration());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindSettings();
        loadAd();
        // Bound last so the initial values from bindSettings are not written back.
        bindListeners();
    }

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
                            SettingFragment settingFragment = SettingFragment.this;
                            // A view that already has a parent must not be added again if onLoaded
                            // fires twice.
                            if (adView.getParent() == null) {
                                settingFragment.getBinding().adContainer.addView(adView);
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
        getBinding().vibrationSwitch.setOnCheckedChangeListener((compoundButton, z) -> onVibrationSwitchChanged(compoundButton, z));

        getBinding().copySwitch.setOnCheckedChangeListener((compoundButton, z) -> onAutoCopySwitchChanged(compoundButton, z));

        getBinding().continuousScanSwitch.setOnCheckedChangeListener((compoundButton, z) -> onContinuousScanSwitchChanged(compoundButton, z));

        final SettingFragment fragment = this;
        ViewClicks.setOnClick(view -> onRateClick(fragment, view), getBinding().scoreContainer);

        ViewClicks.setOnClick(view -> onShareClick(fragment, view), getBinding().shareContainer);

        ViewClicks.setOnClick(view -> onFeedbackClick(fragment, view), getBinding().feedbackContainer);

        ViewClicks.setOnClick(view -> onPrivacyClick(fragment, view), getBinding().privacyContainer);
    }

    /**
     * Written straight through. ScannerFragment reads these flags on every result, so a change
     * applies to the next scan.
     */
    public static final void onVibrationSwitchChanged(CompoundButton compoundButton, boolean z) {
        Settings.setVibration(z);
    }

    public static final void onAutoCopySwitchChanged(CompoundButton compoundButton, boolean z) {
        Settings.setAutoCopy(z);
    }

    public static final void onContinuousScanSwitchChanged(CompoundButton compoundButton, boolean z) {
        Settings.setContinuousScan(z);
    }

    public static final void onRateClick(SettingFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        StoreUtil.rateApp(this$0.getLifecycleActivity(), AppUtils.getAppPackageName());
    }

    public static final void onShareClick(SettingFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.shareApp();
    }

    public static final void onFeedbackClick(SettingFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EmailUtil.sendEmail(this$0.getContext(), "feedback@mail.example", "", "", null);
    }

    public static final void onPrivacyClick(SettingFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = WebViewIntents.getWebViewIntent("https://docs.example/privacy.html");
        // startActivity is reached only with a non-null intent; a null one throws here.
        Intrinsics.checkNotNullExpressionValue(intent, "getWebViewIntent(UrlConstants.PRIVACY)");
        this$0.startActivity(intent);
    }

    public final void shareApp() {
        Resources resources = getResources();
        // The shared text is the resource string, a newline, then the store link for this package.
        StringBuilder builder = new StringBuilder(resources.getString(R.string.share_text_content));
        builder.append("\n");
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        startActivity(IntentUtils.getShareTextIntent(builder.append(StoreUtil.getShareLink(context.getPackageName())).toString()));
    }
}
