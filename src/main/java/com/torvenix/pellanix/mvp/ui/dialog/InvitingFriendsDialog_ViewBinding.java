/*
 * Binds InvitingFriendsDialog's single bottomView field to the view with the bind-tel-tips
 * bottom-view id, and clears it in unbind. A missing or mistyped view makes findRequiredViewAsType
 * throw, naming the field. Calling unbind twice throws IllegalStateException.
 */
package com.torvenix.pellanix.mvp.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenix.pellanix.widget.DialogBottomView;
import com.zhangkongapp.joke.pellanix.R;

public class InvitingFriendsDialog_ViewBinding implements Unbinder {
    private InvitingFriendsDialog target;

    @UiThread
    public InvitingFriendsDialog_ViewBinding(InvitingFriendsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitingFriendsDialog_ViewBinding(InvitingFriendsDialog target, View source) {
        this.target = target;

        target.bottomView = Utils.findRequiredViewAsType(source, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'", DialogBottomView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvitingFriendsDialog target = this.target;
        // target is cleared before the field so that a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomView = null;
    }
}
