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

/** Binding of activity_real_name (the data-binding build generates this class from the layout). */
public abstract class ActivityRealNameBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.EditText etRealName;
    @NonNull
    public final android.widget.EditText etIdCard;
    @NonNull
    public final android.widget.TextView tvRealNameStatus;
    @NonNull
    public final android.widget.Button btnSubmit;

    protected ActivityRealNameBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.EditText etRealName, android.widget.EditText etIdCard, android.widget.TextView tvRealNameStatus, android.widget.Button btnSubmit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.etRealName = etRealName;
        this.etIdCard = etIdCard;
        this.tvRealNameStatus = tvRealNameStatus;
        this.btnSubmit = btnSubmit;
    }

    @NonNull
    public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRealNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_real_name, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRealNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_real_name, null, false, component);
    }

    public static ActivityRealNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRealNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRealNameBinding) ViewDataBinding.bind(component, view, R.layout.activity_real_name);
    }
}
