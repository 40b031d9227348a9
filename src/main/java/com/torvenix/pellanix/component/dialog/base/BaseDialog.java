package com.torvenix.pellanix.component.dialog.base;

import android.content.Context;

/**
 * The component screens' plain dialog base; the same window and fields as the mvp one.
 */
public class BaseDialog extends com.torvenix.pellanix.mvp.ui.dialog.base.BaseDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
