package com.torvenix.pellanix.mvp.ui.dialog.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * Base of the older plain dialogs: the app's dialog window (no title, transparent, as forum's
 * BaseDialog) plus the context, resources and inflated content view (contentView or view) the subclasses keep.
 */
public class BaseDialog extends com.torvenix.pellanix.forum.dialog.BaseDialog {

    protected Context context;
    protected Resources resources;
    protected View contentView;
    protected View view;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        this.resources = context.getResources();
    }
}
