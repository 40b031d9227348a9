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

/** Binding of dialog_reward_details (the data-binding build generates this class from the layout). */
public abstract class DialogRewardDetailsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvConfirm;

    protected DialogRewardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView tvConfirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogRewardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRewardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogRewardDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_details, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRewardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRewardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogRewardDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reward_details, null, false, component);
    }

    public static DialogRewardDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRewardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRewardDetailsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_reward_details);
    }
}
