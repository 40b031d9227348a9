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

/** Binding of dialog_head_icon_selector (the data-binding build generates this class from the layout). */
public abstract class DialogHeadIconSelectorBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView containerRecycler;

    protected DialogHeadIconSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView containerRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerRecycler = containerRecycler;
    }

    @NonNull
    public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogHeadIconSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_head_icon_selector, root, attachToRoot, component);
    }

    @NonNull
    public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHeadIconSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogHeadIconSelectorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_head_icon_selector, null, false, component);
    }

    public static DialogHeadIconSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHeadIconSelectorBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogHeadIconSelectorBinding) ViewDataBinding.bind(component, view, R.layout.dialog_head_icon_selector);
    }
}
