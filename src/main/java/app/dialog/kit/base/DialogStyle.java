/*
 * Holds the two enums that choose a dialog's look and its light or dark theme.
 */
package app.dialog.kit.base;

/**
 * Looks of the kit's dialogs.
 */
public final class DialogStyle {
    private DialogStyle() {
    }

    /**
     * STYLE_IOS centres the message; STYLE_MATERIAL keeps the platform's alert layout.
     */
    public enum StyleType {
        STYLE_MATERIAL,
        STYLE_IOS
    }

    public enum ThemeMode {
        LIGHT,
        /**
         * SheetBuilder uses the dark alert theme only for DARK.
         */
        DARK
    }
}
