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

/** Binding of activity_bind_tel (the data-binding build generates this class from the layout). */
public abstract class ActivityBindTelBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.EditText inputPhone;
    @NonNull
    public final android.widget.EditText inputCode;
    @NonNull
    public final android.widget.TextView tvSendCode;
    @NonNull
    public final android.widget.TextView btnBind;

    protected ActivityBindTelBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.EditText inputPhone, android.widget.EditText inputCode, android.widget.TextView tvSendCode, android.widget.TextView btnBind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.inputPhone = inputPhone;
        this.inputCode = inputCode;
        this.tvSendCode = tvSendCode;
        this.btnBind = btnBind;
    }

    @NonNull
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityBindTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_tel, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBindTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityBindTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_bind_tel, null, false, component);
    }

    public static ActivityBindTelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindTelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBindTelBinding) ViewDataBinding.bind(component, view, R.layout.activity_bind_tel);
    }
}
