/*
 * Fluent builder of an action sheet, shown as an AlertDialog list. The setters store the theme,
 * items, cancel text, listeners, position and whether the sheet can be cancelled, and show turns
 * them into a themed dialog. Tapping an item reports its text and index, and the cancel button
 * reports to its own listener. A BOTTOM position moves the window to the bottom edge of the screen
 * before it is displayed.
 */
package app.dialog.custom;

import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialog.kit.base.ActionSheet;
import app.dialog.kit.base.DialogStyle;

/**
 * Action sheet: a list of items and a cancel button.
 */
public final class SheetBuilder {
    private final AppCompatActivity activity;
    private DialogStyle.ThemeMode theme = DialogStyle.ThemeMode.LIGHT;
    private int cancelTextId;
    private OnCancelButtonClickListener cancelListener;
    private ActionSheet.ActionSheetPosition position = ActionSheet.ActionSheetPosition.CENTER;
    /**
     * Empty by default, so a sheet with no items shows only the cancel button.
     */
    private List<String> items = new ArrayList<>();
    private OnItemClickListener itemListener;
    private boolean cancelable = true;

    private SheetBuilder(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static SheetBuilder build(AppCompatActivity activity) {
        return new SheetBuilder(activity);
    }

    /**
     * Sheets have the one (material) look whatever the style.
     */
    public SheetBuilder setStyle(DialogStyle.StyleType style) {
        // Returns this unchanged, so style calls still chain.
        return this;
    }

    public SheetBuilder setTheme(DialogStyle.ThemeMode theme) {
        this.theme = theme;
        return this;
    }

    public SheetBuilder setCancelButtonText(int cancelTextId) {
        this.cancelTextId = cancelTextId;
        return this;
    }

    public SheetBuilder setOnCancelButtonClickListener(OnCancelButtonClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public SheetBuilder setPosition(ActionSheet.ActionSheetPosition position) {
        this.position = position;
        return this;
    }

    public SheetBuilder setItems(List<String> items) {
        // Stores the caller's list itself. show copies it into an array for display, but a click
        // reads this list again to get the text.
        this.items = items;
        return this;
    }

    public SheetBuilder setOnItemClickListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public SheetBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlertDialog show() {
        // DARK picks the dark AppCompat alert theme; every other value, LIGHT included, picks the
        // light one.
        int themeId = theme == DialogStyle.ThemeMode.DARK
                ? androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert
                : androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert;
        AlertDialog dialog = new AlertDialog.Builder(activity, themeId)
                .setItems(items.toArray(new String[0]), (sheet, index) -> {
                    if (itemListener != null) {
                        itemListener.onClick(items.get(index), index);
                    }
                })
                .setNegativeButton(cancelTextId, (sheet, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                })
                .setCancelable(cancelable)
                .create();
        if (position == ActionSheet.ActionSheetPosition.BOTTOM) {
            // CENTER leaves the platform's default placement in the middle of the screen.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog.show();
        return dialog;
    }

    public interface OnCancelButtonClickListener {
        void onClick();
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped item's text and its position in the list.
         */
        void onClick(String text, int index);
    }
}
