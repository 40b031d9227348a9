package com.fennonor.widgets.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A question with a cancel and a confirm button; the listener gets each tap.
 */
public class ConfirmDialog {

    public interface ConfirmDialogListener {
        void onCancel(ConfirmDialog dialog, View view);

        void onConfirm(ConfirmDialog dialog, View view);
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String cancelText;
    private String confirmText;
    private ConfirmDialogListener listener;

    private ConfirmDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        cancelText = text;
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public ConfirmDialog setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog show() {
        builder.setNegativeButton(cancelText, null).setPositiveButton(confirmText, null);
        dialog = builder.create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel(ConfirmDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(ConfirmDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
