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

/** Binding of activity_new_vip_user_center (the data-binding build generates this class from the layout). */
public abstract class ActivityNewVipUserCenterBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvUserNick;
    @NonNull
    public final android.widget.TextView tvVipLevel;
    @NonNull
    public final android.widget.TextView tvVipValue;
    @NonNull
    public final android.widget.ProgressBar pbVipProgress;
    @NonNull
    public final android.widget.TextView tvVipValueUpgrade;
    @NonNull
    public final android.widget.TextView tvVipUpgradeExplain;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPrivilege;

    protected ActivityNewVipUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvUserNick, android.widget.TextView tvVipLevel, android.widget.TextView tvVipValue, android.widget.ProgressBar pbVipProgress, android.widget.TextView tvVipValueUpgrade, android.widget.TextView tvVipUpgradeExplain, androidx.recyclerview.widget.RecyclerView rvPrivilege) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvUserNick = tvUserNick;
        this.tvVipLevel = tvVipLevel;
        this.tvVipValue = tvVipValue;
        this.pbVipProgress = pbVipProgress;
        this.tvVipValueUpgrade = tvVipValueUpgrade;
        this.tvVipUpgradeExplain = tvVipUpgradeExplain;
        this.rvPrivilege = rvPrivilege;
    }

    @NonNull
    public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityNewVipUserCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_vip_user_center, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNewVipUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityNewVipUserCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_vip_user_center, null, false, component);
    }

    public static ActivityNewVipUserCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNewVipUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityNewVipUserCenterBinding) ViewDataBinding.bind(component, view, R.layout.activity_new_vip_user_center);
    }
}
