package com.torvenix.downframework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * Base of the small prompt dialogs: no title and a see-through window, so the content view's own
 * background is the dialog's.
 */
public class CommonDialog extends Dialog {

    /** The context the dialog was made with; its subclasses start their screens from it. */
    protected final Context context;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
