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

/** Binding of activity_register_by_username (the data-binding build generates this class from the layout). */
public abstract class ActivityRegisterByUsernameBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.EditText inputUsername;
    @NonNull
    public final android.widget.EditText inputPassword;
    @NonNull
    public final android.widget.CheckBox agreeCheckBox;
    @NonNull
    public final android.widget.Button btnRegister;

    protected ActivityRegisterByUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.EditText inputUsername, android.widget.EditText inputPassword, android.widget.CheckBox agreeCheckBox, android.widget.Button btnRegister) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.inputUsername = inputUsername;
        this.inputPassword = inputPassword;
        this.agreeCheckBox = agreeCheckBox;
        this.btnRegister = btnRegister;
    }

    @NonNull
    public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRegisterByUsernameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_by_username, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRegisterByUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRegisterByUsernameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_register_by_username, null, false, component);
    }

    public static ActivityRegisterByUsernameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRegisterByUsernameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRegisterByUsernameBinding) ViewDataBinding.bind(component, view, R.layout.activity_register_by_username);
    }
}
