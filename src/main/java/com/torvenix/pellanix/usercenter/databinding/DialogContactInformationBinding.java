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

/** Binding of dialog_contact_information (the data-binding build generates this class from the layout). */
public abstract class DialogContactInformationBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etWechat;
    @NonNull
    public final android.widget.EditText etQq;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvConfirm;

    protected DialogContactInformationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etWechat, android.widget.EditText etQq, android.widget.EditText etPhone, android.widget.TextView tvClose, android.widget.TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etWechat = etWechat;
        this.etQq = etQq;
        this.etPhone = etPhone;
        this.tvClose = tvClose;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogContactInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogContactInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogContactInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_contact_information, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogContactInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogContactInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_contact_information, null, false, component);
    }

    public static DialogContactInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogContactInformationBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogContactInformationBinding) ViewDataBinding.bind(component, view, R.layout.dialog_contact_information);
    }
}
