/*
 * Binds two views of an UpdateUsernameFragment by id into its fields when constructed, and
 * unbind() nulls those fields again so the fragment no longer holds the views.
 */
package com.torvenix.pellanix.mvp.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhangkongapp.joke.pellanix.R;

public class UpdateUsernameFragment_ViewBinding implements Unbinder {

    private UpdateUsernameFragment target;

    @UiThread
    public UpdateUsernameFragment_ViewBinding(UpdateUsernameFragment target, View view) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type, so the inflated layout must contain both ids.
        target.inputUsernameEt = Utils.findRequiredViewAsType(view,R.id.id_et_fragment_updateUsername_inputUsername,"field 'inputUsernameEt'", TextInputEditText.class);
        target.showUsernameErrTv = Utils.findRequiredViewAsType(view,R.id.id_tv_fragment_updateUsername_showTelErr,"field 'showUsernameErrTv'", TextView.class);
    }


    @CallSuper
    @Override
    public void unbind() {
        UpdateUsernameFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind() reaches this check
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.inputUsernameEt = null;
        target.showUsernameErrTv = null;
    }
}
