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

/** Binding of item_gift_cdk_head (the data-binding build generates this class from the layout). */
public abstract class ItemGiftCdkHeadBinding extends ViewDataBinding {
    @Bindable
    protected java.lang.String mHeader;

    protected ItemGiftCdkHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHeader(@Nullable java.lang.String header);

    @Nullable
    public java.lang.String getHeader() {
        return mHeader;
    }

    @NonNull
    public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemGiftCdkHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_cdk_head, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftCdkHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemGiftCdkHeadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_cdk_head, null, false, component);
    }

    public static ItemGiftCdkHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGiftCdkHeadBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGiftCdkHeadBinding) ViewDataBinding.bind(component, view, R.layout.item_gift_cdk_head);
    }
}
