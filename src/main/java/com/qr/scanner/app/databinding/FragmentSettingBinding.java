/*
 * Inflates the settings fragment layout and binds sixteen views. These are the root, an ad
 * container, eight row containers, three switches, two text views and a nested title bar binding.
 * bind walks a fixed chain of fifteen lookups, each guarded by a null check, and builds the
 * binding only when all of them succeed. The first failure throws with that view's resource name.
 * The constructor only stores its arguments; bind is where the views are found and checked.
 */
package com.qr.scanner.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qr.scanner.app.R;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final ConstraintLayout clipboardContainer;

    @NonNull
    public final ConstraintLayout continuousScanContainer;

    @NonNull
    public final SwitchCompat continuousScanSwitch;

    @NonNull
    public final SwitchCompat copySwitch;

    @NonNull
    public final ConstraintLayout feedbackContainer;

    @NonNull
    public final ConstraintLayout privacyContainer;

    @NonNull
    public final ConstraintLayout scoreContainer;

    @NonNull
    public final ConstraintLayout shareContainer;

    /**
     * Nested binding built from the included title container, giving access to its leftIcon,
     * rightIcon and titleText.
     */
    @NonNull
    public final CommonTitleLayoutBinding titleBar;

    /**
     * Found under R.id.vabrationTv, so the layout must keep that exact id for bind to succeed.
     */
    @NonNull
    public final TextView vibrationText;

    @NonNull
    public final TextView versionText;

    /**
     * Found under R.id.versionContainner, which is looked up after the versionText view at
     * R.id.version.
     */
    @NonNull
    public final ConstraintLayout versionContainer;

    /**
     * Found under R.id.vibration, while the switch field below uses R.id.vibration_switch.
     */
    @NonNull
    public final ConstraintLayout vibrationContainer;

    @NonNull
    public final SwitchCompat vibrationSwitch;

    /**
     * Stores the views as given with no null checks; only bind verifies that each one exists.
     */
    public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adContainer, @NonNull ConstraintLayout clipboardContainer, @NonNull ConstraintLayout continuousScanContainer, @NonNull SwitchCompat continuousScanSwitch, @NonNull SwitchCompat copySwitch, @NonNull ConstraintLayout feedbackContainer, @NonNull ConstraintLayout privacyContainer, @NonNull ConstraintLayout scoreContainer, @NonNull ConstraintLayout shareContainer, @NonNull CommonTitleLayoutBinding titleBar, @NonNull TextView vibrationText, @NonNull TextView versionText, @NonNull ConstraintLayout versionContainer, @NonNull ConstraintLayout vibrationContainer, @NonNull SwitchCompat vibrationSwitch) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.clipboardContainer = clipboardContainer;
        this.continuousScanContainer = continuousScanContainer;
        this.continuousScanSwitch = continuousScanSwitch;
        this.copySwitch = copySwitch;
        this.feedbackContainer = feedbackContainer;
        this.privacyContainer = privacyContainer;
        this.scoreContainer = scoreContainer;
        this.shareContainer = shareContainer;
        this.titleBar = titleBar;
        this.vibrationText = vibrationText;
        this.versionText = versionText;
        this.versionContainer = versionContainer;
        this.vibrationContainer = vibrationContainer;
        this.vibrationSwitch = vibrationSwitch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. When attachToParent is true, the addView
        // below attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // Each step sets id before its lookup, so at the throw id names the first view not found.
        // The order runs adContainer, the clipboard and continuous-scan views, copy_switch, the
        // feedback, privacy, score and share rows, the title, then the version and vibration
        // views.
        int id = R.id.adContainer;
        LinearLayout adContainer = rootView.findViewById(id);
        if (adContainer != null) {
            id = R.id.clipboardContainer;
            ConstraintLayout clipboardContainer = rootView.findViewById(id);
            if (clipboardContainer != null) {
                id = R.id.continuousScanContainer;
                ConstraintLayout continuousScanContainer = rootView.findViewById(id);
                if (continuousScanContainer != null) {
                    id = R.id.continuousScanSwitch;
                    SwitchCompat continuousScanSwitch = rootView.findViewById(id);
                    if (continuousScanSwitch != null) {
                        // copy_switch and vibration_switch are snake_case while most other ids are
                        // camelCase, so each must be written exactly as the layout declares it.
                        id = R.id.copy_switch;
                        SwitchCompat copySwitch = rootView.findViewById(id);
                        if (copySwitch != null) {
                            id = R.id.feedbackContainner;
                            ConstraintLayout feedbackContainer = rootView.findViewById(id);
                            if (feedbackContainer != null) {
                                id = R.id.privacyContainner;
                                ConstraintLayout privacyContainer = rootView.findViewById(id);
                                if (privacyContainer != null) {
                                    id = R.id.scoreContainner;
                                    ConstraintLayout scoreContainer = rootView.findViewById(id);
                                    if (scoreContainer != null) {
                                        id = R.id.shareContainner;
                                        ConstraintLayout shareContainer = rootView.findViewById(id);
                                        if (shareContainer != null) {
                                            // The same titleContainner id is looked up by
                                            // FragmentRecorderBinding in its own layout.
                                            id = R.id.titleContainner;
                                            View titleView = rootView.findViewById(id);
                                            if (titleView != null) {
                                                // A missing view inside the title bar throws from
                                                // CommonTitleLayoutBinding.bind with that inner id
                                                // before vibrationText is looked up.
                                                CommonTitleLayoutBinding titleBar = CommonTitleLayoutBinding.bind(titleView);
                                                id = R.id.vabrationTv;
                                                TextView vibrationText = rootView.findViewById(id);
                                                if (vibrationText != null) {
                                                    id = R.id.version;
                                                    TextView versionText = rootView.findViewById(id);
                                                    if (versionText != null) {
                                                        id = R.id.versionContainner;
                                                        ConstraintLayout versionContainer = rootView.findViewById(id);
                                                        if (versionContainer != null) {
                                                            id = R.id.vibration;
                                                            ConstraintLayout vibrationContainer = rootView.findViewById(id);
                                                            if (vibrationContainer != null) {
                                                                id = R.id.vibration_switch;
                                                                SwitchCompat vibrationSwitch = rootView.findViewById(id);
                                                                if (vibrationSwitch != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // views. The root cast still needs the layout's top
                                                                    // element to be a ConstraintLayout.
                                                                    return new FragmentSettingBinding((ConstraintLayout) rootView, adContainer, clipboardContainer, continuousScanContainer, continuousScanSwitch, copySwitch, feedbackContainer, privacyContainer, scoreContainer, shareContainer, titleBar, vibrationText, versionText, versionContainer, vibrationContainer, vibrationSwitch);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only versionContainner is missing, the chain passes version, sets id to
        // R.id.versionContainner, gets null and falls through to here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
