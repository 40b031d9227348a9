/*
 * Binds ShowBindTelTipsDialog's bottomView and tv_content fields to their layout views and clears
 * both in unbind. Both views are required: a missing id or a wrong type makes
 * findRequiredViewAsType throw, naming the field. The bottom-view id is the same one
 * InvitingFriendsDialog binds. A second unbind throws IllegalStateException.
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

public class ShowBindTelTipsDialog_ViewBinding implements Unbinder {
    private ShowBindTelTipsDialog target;

    @UiThread
    public ShowBindTelTipsDialog_ViewBinding(ShowBindTelTipsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowBindTelTipsDialog_ViewBinding(ShowBindTelTipsDialog target, View source) {
        this.target = target;

        target.bottomView = Utils.findRequiredViewAsType(source, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'", DialogBottomView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.id_tv_dialog_bindTelTips_tips, "field 'tv_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowBindTelTipsDialog target = this.target;
        // target is nulled before the fields so that unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomView = null;
        target.tv_content = null;
    }
}
