package com.fennonor.utils;

import android.app.Activity;

import com.fennonor.widgets.dialog.LoadingDialog;

/**
 * The one wait dialog of the modifier's screens at a time.
 */
public class DialogUtil {

    private static LoadingDialog dialog;

    public static LoadingDialog showLoading(Activity activity, String message, String overText) {
        dismiss();
        dialog = new LoadingDialog(activity, message, overText);
        dialog.show();
        return dialog;
    }

    public static LoadingDialog getDialog() {
        return dialog;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public static void dismissLoading(Activity activity) {
        dismiss();
    }

    /** Shows the finish text of the dialog, which then closes. */
    public static void completeLoading(Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            dialog.complete();
        }
        dialog = null;
    }
}
