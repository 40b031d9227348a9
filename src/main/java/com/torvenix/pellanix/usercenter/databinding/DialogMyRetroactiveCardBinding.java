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

/** Binding of dialog_my_retroactive_card (the data-binding build generates this class from the layout). */
public abstract class DialogMyRetroactiveCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCard;

    protected DialogMyRetroactiveCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView rvCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.rvCard = rvCard;
    }

    @NonNull
    public static DialogMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogMyRetroactiveCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_my_retroactive_card, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMyRetroactiveCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogMyRetroactiveCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_my_retroactive_card, null, false, component);
    }

    public static DialogMyRetroactiveCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMyRetroactiveCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMyRetroactiveCardBinding) ViewDataBinding.bind(component, view, R.layout.dialog_my_retroactive_card);
    }
}
