/*
 * Connects FindPasswordTipsDialog's two view fields to views in its layout and clears them again.
 * ButterKnife.bind(target, view), as called by the dialog, uses the two-argument constructor with
 * the inflated view. The one-argument form searches the dialog window's decor view, so the content
 * view must already be set. findRequiredViewAsType throws, naming the quoted field, when an id is
 * missing or the view has another type. A second call to unbind throws IllegalStateException
 * because target is already null.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class FindPasswordTipsDialog_ViewBinding implements Unbinder {
    private FindPasswordTipsDialog target;

    @UiThread
    public FindPasswordTipsDialog_ViewBinding(FindPasswordTipsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindPasswordTipsDialog_ViewBinding(FindPasswordTipsDialog target, View source) {
        this.target = target;

        target.contentTv = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_userInfoTips_content, "field 'contentTv'", TextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.id_dbv_dialog_userInfoTips_bottomView, "field 'bottomView'", DialogBottomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindPasswordTipsDialog target = this.target;
        // Nulling target first makes unbind a one-shot operation.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentTv = null;
        target.bottomView = null;
    }
}
