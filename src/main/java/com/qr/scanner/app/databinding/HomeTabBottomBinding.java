/*
 * Binds the bottom tab bar used by the home layout. It holds three tab containers, three text
 * views and three icons. It has no inflate method; FragmentHomeLayoutBinding calls bind on the
 * included tab bar view. bind casts the root to LinearLayout, then looks up the nine child views
 * in a fixed order and throws on the first missing one.
 */
package com.qr.scanner.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qr.scanner.app.R;

public final class HomeTabBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the same object as rootView. Both are the bound root cast to LinearLayout, kept as two
     * separate fields.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout tabHomeRecord;

    @NonNull
    public final LinearLayout tabHomeScanner;

    @NonNull
    public final LinearLayout tabHomeSetting;

    @NonNull
    public final TextView tabItemHomeText;

    @NonNull
    public final ImageView tabItemHomeIcon;

    @NonNull
    public final TextView tabItemHomeRecordText;

    @NonNull
    public final ImageView tabItemHomeRecordIcon;

    @NonNull
    public final TextView tabItemHomeSettingText;

    @NonNull
    public final ImageView tabItemHomeSettingIcon;

    public HomeTabBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull LinearLayout tabHomeRecord, @NonNull LinearLayout tabHomeScanner, @NonNull LinearLayout tabHomeSetting, @NonNull TextView tabItemHomeText, @NonNull ImageView tabItemHomeIcon, @NonNull TextView tabItemHomeRecordText, @NonNull ImageView tabItemHomeRecordIcon, @NonNull TextView tabItemHomeSettingText, @NonNull ImageView tabItemHomeSettingIcon) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tabHomeRecord = tabHomeRecord;
        this.tabHomeScanner = tabHomeScanner;
        this.tabHomeSetting = tabHomeSetting;
        this.tabItemHomeText = tabItemHomeText;
        this.tabItemHomeIcon = tabItemHomeIcon;
        this.tabItemHomeRecordText = tabItemHomeRecordText;
        this.tabItemHomeRecordIcon = tabItemHomeRecordIcon;
        this.tabItemHomeSettingText = tabItemHomeSettingText;
        this.tabItemHomeSettingIcon = tabItemHomeSettingIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeTabBottomBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup. A root that is not a LinearLayout throws
        // ClassCastException before any missing-view error can occur.
        LinearLayout rootLayout = (LinearLayout) rootView;
        int id = R.id.tab_home_record;
        LinearLayout tabHomeRecord = rootView.findViewById(id);
        if (tabHomeRecord != null) {
            id = R.id.tab_home_scanner;
            LinearLayout tabHomeScanner = rootView.findViewById(id);
            if (tabHomeScanner != null) {
                id = R.id.tab_home_setting;
                LinearLayout tabHomeSetting = rootView.findViewById(id);
                if (tabHomeSetting != null) {
                    // Text and icon ids pair by suffix: tab_item_home goes with tab_item_home_iv,
                    // and the record and setting pairs follow the same pattern.
                    id = R.id.tab_item_home;
                    TextView tabItemHomeText = rootView.findViewById(id);
                    if (tabItemHomeText != null) {
                        id = R.id.tab_item_home_iv;
                        ImageView tabItemHomeIcon = rootView.findViewById(id);
                        if (tabItemHomeIcon != null) {
                            id = R.id.tab_item_home_record;
                            TextView tabItemHomeRecordText = rootView.findViewById(id);
                            if (tabItemHomeRecordText != null) {
                                id = R.id.tab_item_home_record_iv;
                                ImageView tabItemHomeRecordIcon = rootView.findViewById(id);
                                if (tabItemHomeRecordIcon != null) {
                                    id = R.id.tab_item_home_setting;
                                    TextView tabItemHomeSettingText = rootView.findViewById(id);
                                    if (tabItemHomeSettingText != null) {
                                        id = R.id.tab_item_home_setting_iv;
                                        ImageView tabItemHomeSettingIcon = rootView.findViewById(id);
                                        if (tabItemHomeSettingIcon != null) {
                                            // rootView and rootLayout receive the same view, cast
                                            // once here and once at the start of bind.
                                            return new HomeTabBottomBinding((LinearLayout) rootView, rootLayout, tabHomeRecord, tabHomeScanner, tabHomeSetting, tabItemHomeText, tabItemHomeIcon, tabItemHomeRecordText, tabItemHomeRecordIcon, tabItemHomeSettingText, tabItemHomeSettingIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only tab_item_home_setting_iv is absent, eight lookups succeed and the
        // message names that last id. When FragmentHomeLayoutBinding.bind calls this method, the
        // exception also ends that call.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
