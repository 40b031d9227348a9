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

/** Binding of activity_my_assets (the data-binding build generates this class from the layout). */
public abstract class ActivityMyAssetsBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvBeanNum;
    @NonNull
    public final android.widget.TextView tvTabAll;
    @NonNull
    public final android.widget.TextView tvTabIncome;
    @NonNull
    public final android.widget.TextView tvTabExpense;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityMyAssetsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvBeanNum, android.widget.TextView tvTabAll, android.widget.TextView tvTabIncome, android.widget.TextView tvTabExpense, android.widget.TextView tvEmpty, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvBeanNum = tvBeanNum;
        this.tvTabAll = tvTabAll;
        this.tvTabIncome = tvTabIncome;
        this.tvTabExpense = tvTabExpense;
        this.tvEmpty = tvEmpty;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityMyAssetsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_assets, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAssetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMyAssetsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_assets, null, false, component);
    }

    public static ActivityMyAssetsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAssetsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyAssetsBinding) ViewDataBinding.bind(component, view, R.layout.activity_my_assets);
    }
}
