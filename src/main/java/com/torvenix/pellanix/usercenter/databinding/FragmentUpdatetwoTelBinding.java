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

/** Binding of fragment_updatetwo_tel (the data-binding build generates this class from the layout). */
public abstract class FragmentUpdatetwoTelBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText inputPhone;
    @NonNull
    public final android.widget.EditText inputCode;
    @NonNull
    public final android.widget.TextView tvSendCode;
    @NonNull
    public final android.widget.TextView btnBind;

    protected FragmentUpdatetwoTelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText inputPhone, android.widget.EditText inputCode, android.widget.TextView tvSendCode, android.widget.TextView btnBind) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputPhone = inputPhone;
        this.inputCode = inputCode;
        this.tvSendCode = tvSendCode;
        this.btnBind = btnBind;
    }

    @NonNull
    public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUpdatetwoTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_updatetwo_tel, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdatetwoTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUpdatetwoTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_updatetwo_tel, null, false, component);
    }

    public static FragmentUpdatetwoTelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdatetwoTelBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpdatetwoTelBinding) ViewDataBinding.bind(component, view, R.layout.fragment_updatetwo_tel);
    }
}
