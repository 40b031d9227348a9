/*
 * Binds InputUserInfoForFindPasswordActivity's action bar, input field, input container, error
 * text, confirm button and two QQ text views to its fields. Clicks on the last three go to the
 * activity's one onClick, which tells them apart by id. unbind nulls every bound field and
 * detaches the three listeners, and a second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.zhangkongapp.joke.pellanix.R;

public class InputUserInfoForFindPasswordActivity_ViewBinding implements Unbinder {
    private InputUserInfoForFindPasswordActivity target;

    /**
     * These views are kept only so unbind can remove their listeners after the activity's fields
     * are already nulled.
     */
    private View confirmBtnView;
    private View qq1View;
    private View qq2View;

    @UiThread
    public InputUserInfoForFindPasswordActivity_ViewBinding(InputUserInfoForFindPasswordActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputUserInfoForFindPasswordActivity_ViewBinding(final InputUserInfoForFindPasswordActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent, and the type check throws if the view
        // has another class, so a layout mismatch fails at bind time instead of as a later null.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_inputUserInfo_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.inputUsernameOrTelEt = Utils.findRequiredViewAsType(source, R.id.id_et_activity_inputUserInfo_inputUsernameOrTel, "field 'inputUsernameOrTelEt'", TextInputEditText.class);
        target.inputUsernameOrTelContainer = Utils.findRequiredViewAsType(source, R.id.id_til_activity_inputUserInfo_inputUsernameOrTelContainer, "field 'inputUsernameOrTelContainer'", TextInputLayout.class);
        target.showUsernameOrTelErrTv = Utils.findRequiredViewAsType(source, R.id.id_tv_activity_inputUserInfo_showUsernameOrTelErr, "field 'showUsernameOrTelErrTv'", TextView.class);
        // The confirm button is both a field and a click target, so it is found once, cast for the
        // field, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.id_btn_activity_inputUserInfo_confirm, "field 'confirmBtn' and method 'onClick'");
        target.confirmBtn = Utils.castView(view, R.id.id_btn_activity_inputUserInfo_confirm, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        // All three listeners call the same onClick. Debouncing drops extra clicks until the main
        // thread runs the posted re-enable, so a fast double tap on confirm sends one lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_1, "field 'mQQ1' and method 'onClick'");
        target.mQQ1 = Utils.castView(view, R.id.qq_1, "field 'mQQ1'", TextView.class);
        qq1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_2, "field 'mQQ2' and method 'onClick'");
        target.mQQ2 = Utils.castView(view, R.id.qq_2, "field 'mQQ2'", TextView.class);
        qq2View = view;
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
        InputUserInfoForFindPasswordActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind fail fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.inputUsernameOrTelEt = null;
        target.inputUsernameOrTelContainer = null;
        target.showUsernameOrTelErrTv = null;
        target.confirmBtn = null;
        target.mQQ1 = null;
        target.mQQ2 = null;

        // Removing each listener releases its captured reference to the activity.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        qq1View.setOnClickListener(null);
        qq1View = null;
        qq2View.setOnClickListener(null);
        qq2View = null;
    }
}
