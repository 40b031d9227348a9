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

/** Binding of fragment_update_tel (the data-binding build generates this class from the layout). */
public abstract class FragmentUpdateTelBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTel;
    @NonNull
    public final android.widget.EditText inputCode;
    @NonNull
    public final android.widget.TextView tvSendCode;
    @NonNull
    public final android.widget.TextView btnNext;

    protected FragmentUpdateTelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTel, android.widget.EditText inputCode, android.widget.TextView tvSendCode, android.widget.TextView btnNext) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTel = tvTel;
        this.inputCode = inputCode;
        this.tvSendCode = tvSendCode;
        this.btnNext = btnNext;
    }

    @NonNull
    public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUpdateTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_tel, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUpdateTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_tel, null, false, component);
    }

    public static FragmentUpdateTelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdateTelBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpdateTelBinding) ViewDataBinding.bind(component, view, R.layout.fragment_update_tel);
    }
}
