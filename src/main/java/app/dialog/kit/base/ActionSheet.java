/*
 * Holds only the enum that says where an action sheet's window is placed.
 */
package app.dialog.kit.base;

/**
 * Action sheet settings.
 */
public final class ActionSheet {
    private ActionSheet() {
    }

    /**
     * Where the sheet's window sits on the screen.
     */
    public enum ActionSheetPosition {
        CENTER,
        /**
         * SheetBuilder moves the window only for BOTTOM.
         */
        BOTTOM
    }
}
