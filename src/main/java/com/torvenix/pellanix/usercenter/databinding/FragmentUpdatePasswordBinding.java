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

/** Binding of fragment_update_password (the data-binding build generates this class from the layout). */
public abstract class FragmentUpdatePasswordBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText oldPasswordInput;
    @NonNull
    public final android.widget.CheckBox oldPasswordToggle;
    @NonNull
    public final android.widget.TextView oldPasswordError;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final android.widget.CheckBox passwordToggle;
    @NonNull
    public final android.widget.TextView passwordError;
    @NonNull
    public final android.widget.TextView tvForgetPassword;
    @NonNull
    public final android.widget.Button btnConfirm;
    @Bindable
    protected android.view.View.OnClickListener mHandler;

    protected FragmentUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText oldPasswordInput, android.widget.CheckBox oldPasswordToggle, android.widget.TextView oldPasswordError, android.widget.EditText passwordInput, android.widget.CheckBox passwordToggle, android.widget.TextView passwordError, android.widget.TextView tvForgetPassword, android.widget.Button btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.oldPasswordInput = oldPasswordInput;
        this.oldPasswordToggle = oldPasswordToggle;
        this.oldPasswordError = oldPasswordError;
        this.passwordInput = passwordInput;
        this.passwordToggle = passwordToggle;
        this.passwordError = passwordError;
        this.tvForgetPassword = tvForgetPassword;
        this.btnConfirm = btnConfirm;
    }

    public abstract void setHandler(@Nullable android.view.View.OnClickListener handler);

    @Nullable
    public android.view.View.OnClickListener getHandler() {
        return mHandler;
    }

    @NonNull
    public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUpdatePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_password, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUpdatePasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_password, null, false, component);
    }

    public static FragmentUpdatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpdatePasswordBinding) ViewDataBinding.bind(component, view, R.layout.fragment_update_password);
    }
}
