/*
 * Binds TelIsRegisteredDialog's bottomView field to the view with the tel-is-registered
 * bottom-view id, and clears it in unbind. A missing or mistyped view makes findRequiredViewAsType
 * throw, naming the field. Calling unbind a second time throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class TelIsRegisteredDialog_ViewBinding implements Unbinder {
    private TelIsRegisteredDialog target;

    @UiThread
    public TelIsRegisteredDialog_ViewBinding(TelIsRegisteredDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TelIsRegisteredDialog_ViewBinding(TelIsRegisteredDialog target, View source) {
        this.target = target;

        target.bottomView = Utils.findRequiredViewAsType(source, R.id.id_dbv_dialog_telIsRegistered_bottomView, "field 'bottomView'", DialogBottomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TelIsRegisteredDialog target = this.target;
        // target is nulled first, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomView = null;
    }
}
