/*
 * Connects the login screen's layout to LoginActivity: the action bar, the username and password
 * inputs with their containers and error labels, and five clickable views. All five clickable
 * views send their clicks to the single onClick method, which has to tell them apart by the
 * clicked view's id. Binding must happen on the UI thread after the layout is set. unbind may be
 * called at most once; after it, the activity's view fields and this object's listener references
 * are all null.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks the binding as already
     * released.
     */
    private LoginActivity target;
    /**
     * These five references exist only so unbind can detach the listeners the constructor
     * installed; oneKeyRegisterView has no matching field on the activity.
     */
    private View goRegisterTvView;
    private View findPasswordTvView;
    private View loginBtnView;
    private View passwordToggleView;
    private View oneKeyRegisterView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity activity) {
        // Uses the decor view as the search root, so every id looked up below must be inside the
        // activity's view tree.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.backActionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_login_actionBar, "field 'backActionBar'", SyvimexActionBar.class);
        target.inputUsernameEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_login_inputUsername, "field 'inputUsernameEt'", TextInputEditText.class);
        target.inputPasswordEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_login_inputPassword, "field 'inputPasswordEt'", TextInputEditText.class);
        // findRequiredView throws if the id is absent, and castView throws if the view is not a
        // TextView; either way binding stops before the later fields are set.
        View view = Utils.findRequiredView(source, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv' and method 'onClick'");
        target.goRegisterTv = Utils.castView(view, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv'", TextView.class);
        goRegisterTvView = view;
        // DebouncingOnClickListener collapses rapid repeat taps before they reach onClick, so one
        // burst of taps on this view runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_login_findPassword, "field 'findPasswordTv' and method 'onClick'");
        target.findPasswordTv = Utils.castView(view, R.id.id_tv_activity_login_findPassword, "field 'findPasswordTv'", TextView.class);
        findPasswordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_activity_login_login, "field 'loginBtn' and method 'onClick'");
        target.loginBtn = Utils.castView(view, R.id.id_btn_activity_login_login, "field 'loginBtn'", Button.class);
        loginBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inputUsernameContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_login_inputUsernameContainer, "field 'inputUsernameContainer'", TextInputLayout.class);
        target.inputPasswordContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_login_inputPasswordContainer, "field 'inputPasswordContainer'", TextInputLayout.class);
        target.showUsernameErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_login_showUsernameErr, "field 'showUsernameErrTv'", TextView.class);
        target.showPasswordErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_login_showPasswordErr, "field 'showPasswordErrTv'", TextView.class);
        // The toggle is bound as a CheckBox, but its taps still reach onClick through a plain
        // click listener like the other views, not through a checked-change listener.
        view = Utils.findRequiredView(source, R.id.iv_activity_login_password_toggle, "field 'passwordToggle' and method 'onClick'");
        target.passwordToggle = Utils.castView(view, R.id.iv_activity_login_password_toggle, "field 'passwordToggle'", CheckBox.class);
        passwordToggleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound for its click only, so unbind detaches its listener but has no activity field to
        // clear for it.
        view = Utils.findRequiredView(source, R.id.id_tv_activity_login_oneKeyRegister, "method 'onClick'");
        oneKeyRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a double release; target is nulled next, so a second unbind ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backActionBar = null;
        target.inputUsernameEt = null;
        target.inputPasswordEt = null;
        target.goRegisterTv = null;
        target.findPasswordTv = null;
        target.loginBtn = null;
        target.inputUsernameContainer = null;
        target.inputPasswordContainer = null;
        target.showUsernameErrTv = null;
        target.showPasswordErrTv = null;
        target.passwordToggle = null;

        // Each listener captured the activity, so removing them stops the views from keeping the
        // released activity reachable.
        goRegisterTvView.setOnClickListener(null);
        goRegisterTvView = null;
        findPasswordTvView.setOnClickListener(null);
        findPasswordTvView = null;
        loginBtnView.setOnClickListener(null);
        loginBtnView = null;
        passwordToggleView.setOnClickListener(null);
        passwordToggleView = null;
        oneKeyRegisterView.setOnClickListener(null);
        oneKeyRegisterView = null;
    }
}
