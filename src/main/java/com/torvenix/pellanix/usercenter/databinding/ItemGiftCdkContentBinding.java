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

/** Binding of item_gift_cdk_content (the data-binding build generates this class from the layout). */
public abstract class ItemGiftCdkContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCopy;
    @Bindable
    protected java.lang.Object mItem;

    protected ItemGiftCdkContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCopy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCopy = tvCopy;
    }

    public abstract void setItem(@Nullable java.lang.Object item);

    @Nullable
    public java.lang.Object getItem() {
        return mItem;
    }

    @NonNull
    public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemGiftCdkContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_cdk_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftCdkContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemGiftCdkContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gift_cdk_content, null, false, component);
    }

    public static ItemGiftCdkContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGiftCdkContentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGiftCdkContentBinding) ViewDataBinding.bind(component, view, R.layout.item_gift_cdk_content);
    }
}
