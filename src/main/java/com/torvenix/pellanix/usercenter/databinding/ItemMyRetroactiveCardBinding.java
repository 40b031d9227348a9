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

/** Binding of item_my_retroactive_card (the data-binding build generates this class from the layout). */
public abstract class ItemMyRetroactiveCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvCardName;
    @NonNull
    public final android.widget.TextView tvCardState;

    protected ItemMyRetroactiveCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCardName, android.widget.TextView tvCardState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCardName = tvCardName;
        this.tvCardState = tvCardState;
    }

    @NonNull
    public static ItemMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMyRetroactiveCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_retroactive_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemMyRetroactiveCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_my_retroactive_card, null, false, component);
    }

    public static ItemMyRetroactiveCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyRetroactiveCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMyRetroactiveCardBinding) ViewDataBinding.bind(component, view, R.layout.item_my_retroactive_card);
    }
}
