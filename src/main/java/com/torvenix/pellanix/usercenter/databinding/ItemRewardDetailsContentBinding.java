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

/** Binding of item_reward_details_content (the data-binding build generates this class from the layout). */
public abstract class ItemRewardDetailsContentBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.Object mItem;

    protected ItemRewardDetailsContentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable java.lang.Object item);

    @Nullable
    public java.lang.Object getItem() {
        return mItem;
    }

    @NonNull
    public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemRewardDetailsContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reward_details_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRewardDetailsContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRewardDetailsContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_reward_details_content, null, false, component);
    }

    public static ItemRewardDetailsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemRewardDetailsContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRewardDetailsContentBinding) ViewDataBinding.bind(component, view, R.layout.item_reward_details_content);
    }
}
