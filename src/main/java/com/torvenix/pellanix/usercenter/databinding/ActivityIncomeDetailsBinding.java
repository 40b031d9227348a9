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

/** Binding of activity_income_details (the data-binding build generates this class from the layout). */
public abstract class ActivityIncomeDetailsBinding extends ViewDataBinding {

    protected ActivityIncomeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityIncomeDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_income_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIncomeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityIncomeDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_income_details, null, false, component);
    }

    public static ActivityIncomeDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIncomeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityIncomeDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_income_details);
    }
}
