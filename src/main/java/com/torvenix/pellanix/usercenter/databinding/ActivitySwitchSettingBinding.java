package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of activity_switch_setting (the data-binding build generates this class from the layout). */
public abstract class ActivitySwitchSettingBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.RelativeLayout clSystemMessagesSetting;
    @NonNull
    public final android.widget.TextView tvNotificationStatus;
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.ToggleButton tbMessageDisplaySwitch;
    @NonNull
    public final android.widget.ImageView ivMessageReminder;
    @NonNull
    public final android.widget.TextView tvMessageDisplayHint;

    protected ActivitySwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.RelativeLayout clSystemMessagesSetting, android.widget.TextView tvNotificationStatus, com.torvenix.pellanix.basecommons.view.ToggleButton tbMessageDisplaySwitch, android.widget.ImageView ivMessageReminder, android.widget.TextView tvMessageDisplayHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.clSystemMessagesSetting = clSystemMessagesSetting;
        this.tvNotificationStatus = tvNotificationStatus;
        this.tbMessageDisplaySwitch = tbMessageDisplaySwitch;
        this.ivMessageReminder = ivMessageReminder;
        this.tvMessageDisplayHint = tvMessageDisplayHint;
    }

    @NonNull
    public static ActivitySwitchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySwitchSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivitySwitchSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_switch_setting, null, false, component);
    }

    public static ActivitySwitchSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwitchSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySwitchSettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_switch_setting);
    }
}
