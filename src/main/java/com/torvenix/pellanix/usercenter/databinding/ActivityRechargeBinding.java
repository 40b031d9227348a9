package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of activity_recharge (the data-binding build generates this class from the layout). */
public abstract class ActivityRechargeBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.RadioGroup rgRechargeAmount;
    @NonNull
    public final android.widget.EditText etRechargeAmount;
    @NonNull
    public final android.widget.Button btnRechargePay;

    protected ActivityRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.RadioGroup rgRechargeAmount, android.widget.EditText etRechargeAmount, android.widget.Button btnRechargePay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.rgRechargeAmount = rgRechargeAmount;
        this.etRechargeAmount = etRechargeAmount;
        this.btnRechargePay = btnRechargePay;
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRechargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRechargeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_recharge, null, false, component);
    }

    public static ActivityRechargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRechargeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRechargeBinding) ViewDataBinding.bind(component, view, R.layout.activity_recharge);
    }
}
