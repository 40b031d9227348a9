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

/** Binding of activity_privacy_setting (the data-binding build generates this class from the layout). */
public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar topbar;
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.ToggleButton tbBillSwitch;
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.ToggleButton tbGameTimeStatistics;
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.ToggleButton tbRepliesSwitch;
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.ToggleButton tbCommentsSwitch;
    @Bindable
    protected android.view.View.OnClickListener mHandler;

    protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar topbar, com.torvenix.pellanix.basecommons.view.ToggleButton tbBillSwitch, com.torvenix.pellanix.basecommons.view.ToggleButton tbGameTimeStatistics, com.torvenix.pellanix.basecommons.view.ToggleButton tbRepliesSwitch, com.torvenix.pellanix.basecommons.view.ToggleButton tbCommentsSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topbar = topbar;
        this.tbBillSwitch = tbBillSwitch;
        this.tbGameTimeStatistics = tbGameTimeStatistics;
        this.tbRepliesSwitch = tbRepliesSwitch;
        this.tbCommentsSwitch = tbCommentsSwitch;
    }

    public abstract void setHandler(@Nullable android.view.View.OnClickListener handler);

    @Nullable
    public android.view.View.OnClickListener getHandler() {
        return mHandler;
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityPrivacySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityPrivacySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
    }

    public static ActivityPrivacySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacySettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPrivacySettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_privacy_setting);
    }
}
