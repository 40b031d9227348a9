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

/** Binding of activity_rebate_gift_code (the data-binding build generates this class from the layout). */
public abstract class ActivityRebateGiftCodeBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityRebateGiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvEmpty, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvEmpty = tvEmpty;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityRebateGiftCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rebate_gift_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRebateGiftCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityRebateGiftCodeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_rebate_gift_code, null, false, component);
    }

    public static ActivityRebateGiftCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRebateGiftCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityRebateGiftCodeBinding) ViewDataBinding.bind(component, view, R.layout.activity_rebate_gift_code);
    }
}
