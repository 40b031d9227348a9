package com.fennonor.widgets.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The modifier's wait dialog: a message while work runs, then the finish text before it closes.
 */
public class LoadingDialog extends ProgressDialog {

    private final String overText;

    public LoadingDialog(Context context, String message, String overText) {
        super(context);
        this.overText = overText;
        setMessage(message);
        setCancelable(false);
    }

    /** Shows the finish text, then closes after a moment. */
    public void complete() {
        setMessage(overText);
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing()) {
                    dismiss();
                }
            }
        }, 500);
    }
}
