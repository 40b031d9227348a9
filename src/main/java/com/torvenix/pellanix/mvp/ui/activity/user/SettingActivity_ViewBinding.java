/*
 * Connects SettingActivity's annotated fields and click handler to its layout, as the ButterKnife
 * binding for that activity. The constructor finds each view by id under the given root, casts it
 * to the field's type and stores it on the target. Six clickable views also get a
 * DebouncingOnClickListener that forwards to target.onClick, and they are kept here so unbind can
 * detach them. unbind reverses all of this once, nulling the target's fields and listeners, and a
 * second call throws.
 */
package com.torvenix.pellanix.mvp.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.widget.ToggleButton;
import com.zhangkongapp.joke.pellanix.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a repeated call is
     * detected.
     */
    private SettingActivity target;

    /**
     * The clickable views are kept only so unbind can remove their listeners after the target's
     * own fields are cleared.
     */
    private View accountAndSafeView;
    private View feedbackView;
    private View logoutView;
    private View shareView;
    private View aboutView;
    private View wifiSwitchView;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's content must already
        // be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        // Temporary reused for each view that is both a field and a click source.
        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so the layout and these fields must stay in step.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.id_bab_activity_actionBar, "field 'actionBar'", SyvimexActionBar.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.id_iv_view_userInfo_icon, "field 'iconIv'", ImageView.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_view_userInfo_nickName, "field 'nickNameTv'", TextView.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.id_tv_view_userInfo_username, "field 'usernameTv'", TextView.class);
        // Looked up once as a plain View and then cast, so the same object both fills the field
        // and receives the listener.
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv' and method 'onClick'");
        target.accountAndSafeTv = Utils.castView(view, R.id.id_tv_activity_setting_accountAndSafe, "field 'accountAndSafeTv'", TextView.class);
        accountAndSafeView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The switch also routes to onClick, where it is toggled after the event is logged.
        view = Utils.findRequiredView(source, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn' and method 'onClick'");
        target.wifiSwitchTgbtn = Utils.castView(view, R.id.id_tb_activity_setting_wifiSwitch, "field 'wifiSwitchTgbtn'", ToggleButton.class);
        wifiSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Feedback and share get a listener as well, because both ids are listed in the activity's
        // @OnClick annotation.
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_feedback, "field 'feedbackTv' and method 'onClick'");
        target.feedbackTv = Utils.castView(view, R.id.id_tv_activity_setting_feedback, "field 'feedbackTv'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_share, "field 'shareTv' and method 'onClick'");
        target.shareTv = Utils.castView(view, R.id.id_tv_activity_setting_share, "field 'shareTv'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_about, "field 'aboutTv' and method 'onClick'");
        target.aboutTv = Utils.castView(view, R.id.id_tv_activity_setting_about, "field 'aboutTv'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_tv_activity_setting_logout, "field 'logoutBtn' and method 'onClick'");
        target.logoutBtn = Utils.castView(view, R.id.id_tv_activity_setting_logout, "field 'logoutBtn'", Button.class);
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // divider is declared as a plain View, so no cast is needed.
        target.divider = Utils.findRequiredView(source, R.id.id_v_activity_setting_divider, "field 'divider'");
        // settingPoint, like the four header views above, is bound as a field only, with no
        // listener.
        target.settingPoint = Utils.findRequiredViewAsType(source, R.id.setting_point, "field 'settingPoint'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // Guards against a second unbind, since a null target is the only marker of the unbound
        // state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared first, so the binding counts as unbound even if a later step
        // here fails.
        this.target = null;

        // Nulling the fields stops the activity from holding the views, and any later use fails
        // fast; userInfoView is not among them because the activity sets it itself.
        target.actionBar = null;
        target.iconIv = null;
        target.nickNameTv = null;
        target.usernameTv = null;
        target.accountAndSafeTv = null;
        target.wifiSwitchTgbtn = null;
        target.feedbackTv = null;
        target.shareTv = null;
        target.aboutTv = null;
        target.logoutBtn = null;
        target.divider = null;
        target.settingPoint = null;

        // Removing each listener drops the view's reference back to the target that the inner
        // listener class holds.
        accountAndSafeView.setOnClickListener(null);
        accountAndSafeView = null;
        wifiSwitchView.setOnClickListener(null);
        wifiSwitchView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
