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

/** Binding of dialog_repair_sign_reward (the data-binding build generates this class from the layout). */
public abstract class DialogRepairSignRewardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivDialogRewardClose;
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final android.widget.Button btnOk;

    protected DialogRepairSignRewardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivDialogRewardClose, android.widget.TextView tvReward, android.widget.Button btnOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDialogRewardClose = ivDialogRewardClose;
        this.tvReward = tvReward;
        this.btnOk = btnOk;
    }

    @NonNull
    public static DialogRepairSignRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRepairSignRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogRepairSignRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_repair_sign_reward, root, attachToRoot, component);
    }

    @NonNull
    public static DialogRepairSignRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRepairSignRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogRepairSignRewardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_repair_sign_reward, null, false, component);
    }

    public static DialogRepairSignRewardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRepairSignRewardBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRepairSignRewardBinding) ViewDataBinding.bind(component, view, R.layout.dialog_repair_sign_reward);
    }
}
