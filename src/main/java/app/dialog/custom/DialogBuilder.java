/*
 * Fluent builder of a plain alert. The setters store resource ids, the style and an OK listener,
 * and show builds and displays an AppCompat AlertDialog from them. After showing, the OK button is
 * rewired so the listener can keep the dialog open. The iOS style only centres the message text.
 */
package app.dialog.custom;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.dialog.kit.base.DialogStyle;

/**
 * Message dialog: a title, a message, a cancel button and an OK button.
 */
public final class DialogBuilder {
    private final AppCompatActivity activity;
    /**
     * String resource ids; show passes each one straight to the AlertDialog builder.
     */
    private int titleId;
    private int messageId;
    private int cancelTextId;
    private int okTextId;
    private DialogStyle.StyleType style = DialogStyle.StyleType.STYLE_MATERIAL;
    /**
     * Null means OK simply closes the dialog.
     */
    private OnOkButtonClickListener okListener;

    private DialogBuilder(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static DialogBuilder build(AppCompatActivity activity) {
        return new DialogBuilder(activity);
    }

    public DialogBuilder setTitle(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        this.messageId = messageId;
        return this;
    }

    public DialogBuilder setStyle(DialogStyle.StyleType style) {
        this.style = style;
        return this;
    }

    public DialogBuilder setCancelButton(int cancelTextId) {
        this.cancelTextId = cancelTextId;
        return this;
    }

    public DialogBuilder setOkButton(int okTextId) {
        this.okTextId = okTextId;
        return this;
    }

    public DialogBuilder setOnOkButtonClickListener(OnOkButtonClickListener okListener) {
        this.okListener = okListener;
        return this;
    }

    public AlertDialog show() {
        // Both buttons get null listeners here. The positive one is replaced below, because a
        // builder listener would always dismiss the dialog.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setMessage(messageId)
                .setNegativeButton(cancelTextId, null)
                .setPositiveButton(okTextId, null)
                .show();
        // The listener returns true when it has dealt with the dialog itself; otherwise OK closes it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(button -> {
            // Example: a listener that checks input and returns true leaves the dialog on screen.
            // One that returns false, or no listener at all, closes it.
            if (okListener == null || !okListener.onClick(dialog, button)) {
                dialog.dismiss();
            }
        });
        if (style == DialogStyle.StyleType.STYLE_IOS) {
            // This must come after show, because the message view only exists once the dialog has
            // been shown.
            TextView message = dialog.findViewById(android.R.id.message);
            message.setGravity(Gravity.CENTER);
        }
        return dialog;
    }

    /**
     * Return true if the dialog was handled here, or false to let OK close it.
     */
    public interface OnOkButtonClickListener {
        boolean onClick(AlertDialog dialog, View button);
    }
}
