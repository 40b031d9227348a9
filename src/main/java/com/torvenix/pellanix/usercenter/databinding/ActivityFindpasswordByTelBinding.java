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

/** Binding of activity_findpassword_by_tel (the data-binding build generates this class from the layout). */
public abstract class ActivityFindpasswordByTelBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvTel;
    @NonNull
    public final android.widget.EditText inputCode;
    @NonNull
    public final android.widget.TextView tvSendCode;
    @NonNull
    public final android.widget.EditText inputPassword;
    @NonNull
    public final android.widget.TextView btnConfirm;

    protected ActivityFindpasswordByTelBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvTel, android.widget.EditText inputCode, android.widget.TextView tvSendCode, android.widget.EditText inputPassword, android.widget.TextView btnConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvTel = tvTel;
        this.inputCode = inputCode;
        this.tvSendCode = tvSendCode;
        this.inputPassword = inputPassword;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFindpasswordByTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_findpassword_by_tel, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFindpasswordByTelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityFindpasswordByTelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_findpassword_by_tel, null, false, component);
    }

    public static ActivityFindpasswordByTelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFindpasswordByTelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFindpasswordByTelBinding) ViewDataBinding.bind(component, view, R.layout.activity_findpassword_by_tel);
    }
}
