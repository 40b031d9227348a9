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

/** Binding of activity_login (the data-binding build generates this class from the layout). */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.ImageView chooseUser;
    @NonNull
    public final android.widget.EditText inputUsername;
    @NonNull
    public final android.widget.TextView usernameError;
    @NonNull
    public final android.widget.EditText inputPassword;
    @NonNull
    public final android.widget.CheckBox passwordToggle;
    @NonNull
    public final android.widget.TextView passwordError;
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final android.widget.CheckBox agreementCheckBox;
    @NonNull
    public final android.widget.TextView userAgreement;
    @NonNull
    public final android.widget.TextView privacyAgreement;
    @NonNull
    public final android.widget.TextView tvCodeLogin;
    @NonNull
    public final android.widget.ImageView ivWechatLogin;
    @NonNull
    public final android.widget.ImageView ivQqLogin;
    @NonNull
    public final android.widget.ImageView ivWeiboLogin;
    @Bindable
    protected com.torvenix.pellanix.usercenter.vm.LoginVM mLoginVM;

    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.ImageView chooseUser, android.widget.EditText inputUsername, android.widget.TextView usernameError, android.widget.EditText inputPassword, android.widget.CheckBox passwordToggle, android.widget.TextView passwordError, android.widget.Button btnLogin, android.widget.CheckBox agreementCheckBox, android.widget.TextView userAgreement, android.widget.TextView privacyAgreement, android.widget.TextView tvCodeLogin, android.widget.ImageView ivWechatLogin, android.widget.ImageView ivQqLogin, android.widget.ImageView ivWeiboLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.chooseUser = chooseUser;
        this.inputUsername = inputUsername;
        this.usernameError = usernameError;
        this.inputPassword = inputPassword;
        this.passwordToggle = passwordToggle;
        this.passwordError = passwordError;
        this.btnLogin = btnLogin;
        this.agreementCheckBox = agreementCheckBox;
        this.userAgreement = userAgreement;
        this.privacyAgreement = privacyAgreement;
        this.tvCodeLogin = tvCodeLogin;
        this.ivWechatLogin = ivWechatLogin;
        this.ivQqLogin = ivQqLogin;
        this.ivWeiboLogin = ivWeiboLogin;
    }

    public abstract void setLoginVM(@Nullable com.torvenix.pellanix.usercenter.vm.LoginVM loginVM);

    @Nullable
    public com.torvenix.pellanix.usercenter.vm.LoginVM getLoginVM() {
        return mLoginVM;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityLoginBinding) ViewDataBinding.bind(component, view, R.layout.activity_login);
    }
}
