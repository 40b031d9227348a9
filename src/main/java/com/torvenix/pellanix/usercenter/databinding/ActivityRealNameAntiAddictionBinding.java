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

/** Binding of activity_real_name_anti_addiction (the data-binding build generates this class from the layout). */
public abstract class ActivityRealNameAntiAddictionBinding extends ViewDataBinding {

    protected ActivityRealNameAntiAddictionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRealNameAntiAddictionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_real_name_anti_addiction, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRealNameAntiAddictionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRealNameAntiAddictionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_real_name_anti_addiction, null, false, component);
    }

    public static ActivityRealNameAntiAddictionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRealNameAntiAddictionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRealNameAntiAddictionBinding) ViewDataBinding.bind(component, view, R.layout.activity_real_name_anti_addiction);
    }
}
