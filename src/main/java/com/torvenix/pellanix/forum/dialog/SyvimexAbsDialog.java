/*
 * Base Dialog that applies the BMDialog style and keeps the context, its Resources, and a public
 * contentView field that nothing here assigns.
 */
package com.torvenix.pellanix.forum.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.torvenix.pellanix.basecommons.R;

public class SyvimexAbsDialog extends Dialog {

    public Context mContext;
    public Resources mResource;
    public View contentView;

    public SyvimexAbsDialog(Context context) {
        // The style has to be passed to the super constructor, because Dialog applies its theme
        // when it is constructed.
        super(context, R.style.BMDialog);
        this.mContext = context;
        mResource = this.mContext.getResources();

    }

}
