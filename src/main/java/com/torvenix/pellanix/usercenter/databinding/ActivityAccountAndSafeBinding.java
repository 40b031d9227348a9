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

/** Binding of activity_account_and_safe (the data-binding build generates this class from the layout). */
public abstract class ActivityAccountAndSafeBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvTel;
    @NonNull
    public final android.view.View accountSafePoint;
    @NonNull
    public final android.widget.TextView tvUpdatePassword;
    @NonNull
    public final android.widget.TextView tvContact;

    protected ActivityAccountAndSafeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvTel, android.view.View accountSafePoint, android.widget.TextView tvUpdatePassword, android.widget.TextView tvContact) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvTel = tvTel;
        this.accountSafePoint = accountSafePoint;
        this.tvUpdatePassword = tvUpdatePassword;
        this.tvContact = tvContact;
    }

    @NonNull
    public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAccountAndSafeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_and_safe, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAccountAndSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAccountAndSafeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_and_safe, null, false, component);
    }

    public static ActivityAccountAndSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAccountAndSafeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAccountAndSafeBinding) ViewDataBinding.bind(component, view, R.layout.activity_account_and_safe);
    }
}
