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

/** Binding of recycle_item_rebate_apply (the data-binding build generates this class from the layout). */
public abstract class RecycleItemRebateApplyBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected java.lang.Object mItem;

    protected RecycleItemRebateApplyBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(@Nullable java.lang.Object item);

    @Nullable
    public java.lang.Object getItem() {
        return mItem;
    }

    @NonNull
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecycleItemRebateApplyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_rebate_apply, root, attachToRoot, component);
    }

    @NonNull
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecycleItemRebateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RecycleItemRebateApplyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycle_item_rebate_apply, null, false, component);
    }

    public static RecycleItemRebateApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecycleItemRebateApplyBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecycleItemRebateApplyBinding) ViewDataBinding.bind(component, view, R.layout.recycle_item_rebate_apply);
    }
}
