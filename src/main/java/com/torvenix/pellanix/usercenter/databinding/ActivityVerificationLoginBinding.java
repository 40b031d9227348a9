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

/** Binding of activity_verification_login (the data-binding build generates this class from the layout). */
public abstract class ActivityVerificationLoginBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.EditText inputPhone;
    @NonNull
    public final android.widget.EditText inputCode;
    @NonNull
    public final android.widget.TextView tvSendCode;
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.CheckBox agreementCheckBox;

    protected ActivityVerificationLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.EditText inputPhone, android.widget.EditText inputCode, android.widget.TextView tvSendCode, android.widget.Button btnLogin, android.widget.CheckBox agreementCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.inputPhone = inputPhone;
        this.inputCode = inputCode;
        this.tvSendCode = tvSendCode;
        this.btnLogin = btnLogin;
        this.agreementCheckBox = agreementCheckBox;
    }

    @NonNull
    public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVerificationLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVerificationLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVerificationLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_verification_login, null, false, component);
    }

    public static ActivityVerificationLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVerificationLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVerificationLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_verification_login);
    }
}
