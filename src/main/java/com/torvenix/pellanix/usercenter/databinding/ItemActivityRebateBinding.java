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

/** Binding of item_activity_rebate (the data-binding build generates this class from the layout). */
public abstract class ItemActivityRebateBinding extends ViewDataBinding {

    protected ItemActivityRebateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemActivityRebateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_rebate, root, attachToRoot, component);
    }

    @NonNull
    public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemActivityRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemActivityRebateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_activity_rebate, null, false, component);
    }

    public static ItemActivityRebateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemActivityRebateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemActivityRebateBinding) ViewDataBinding.bind(component, view, R.layout.item_activity_rebate);
    }
}
