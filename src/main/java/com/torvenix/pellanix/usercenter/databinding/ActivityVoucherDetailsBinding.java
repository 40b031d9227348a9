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

/** Binding of activity_voucher_details (the data-binding build generates this class from the layout). */
public abstract class ActivityVoucherDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.TextView tvVoucherName;
    @NonNull
    public final android.widget.RelativeLayout rlFaceAmountLabel;
    @NonNull
    public final android.widget.RelativeLayout rlFaceAmount;
    @NonNull
    public final android.widget.TextView tvFaceAmount;
    @NonNull
    public final android.widget.LinearLayout llRequirement;
    @NonNull
    public final android.widget.TextView tvRequirementAmount;
    @NonNull
    public final android.widget.TextView tvUseCondition;
    @NonNull
    public final android.widget.LinearLayout llSuitScope;
    @NonNull
    public final android.widget.TextView tvSuitScope;
    @NonNull
    public final android.widget.TextView tvVoucherScope;
    @NonNull
    public final android.widget.TextView tvSuitableGame;
    @NonNull
    public final android.widget.LinearLayout llValidTime;
    @NonNull
    public final android.widget.TextView tvValidTime;
    @NonNull
    public final android.widget.LinearLayout llSource;
    @NonNull
    public final android.widget.TextView tvSource;
    @NonNull
    public final android.widget.LinearLayout llCreateTime;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.LinearLayout llIntroduce;
    @NonNull
    public final android.widget.TextView tvIntroduce;

    protected ActivityVoucherDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.LinearLayout contentLayout, android.widget.TextView tvVoucherName, android.widget.RelativeLayout rlFaceAmountLabel, android.widget.RelativeLayout rlFaceAmount, android.widget.TextView tvFaceAmount, android.widget.LinearLayout llRequirement, android.widget.TextView tvRequirementAmount, android.widget.TextView tvUseCondition, android.widget.LinearLayout llSuitScope, android.widget.TextView tvSuitScope, android.widget.TextView tvVoucherScope, android.widget.TextView tvSuitableGame, android.widget.LinearLayout llValidTime, android.widget.TextView tvValidTime, android.widget.LinearLayout llSource, android.widget.TextView tvSource, android.widget.LinearLayout llCreateTime, android.widget.TextView tvCreateTime, android.widget.LinearLayout llIntroduce, android.widget.TextView tvIntroduce) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentLayout = contentLayout;
        this.tvVoucherName = tvVoucherName;
        this.rlFaceAmountLabel = rlFaceAmountLabel;
        this.rlFaceAmount = rlFaceAmount;
        this.tvFaceAmount = tvFaceAmount;
        this.llRequirement = llRequirement;
        this.tvRequirementAmount = tvRequirementAmount;
        this.tvUseCondition = tvUseCondition;
        this.llSuitScope = llSuitScope;
        this.tvSuitScope = tvSuitScope;
        this.tvVoucherScope = tvVoucherScope;
        this.tvSuitableGame = tvSuitableGame;
        this.llValidTime = llValidTime;
        this.tvValidTime = tvValidTime;
        this.llSource = llSource;
        this.tvSource = tvSource;
        this.llCreateTime = llCreateTime;
        this.tvCreateTime = tvCreateTime;
        this.llIntroduce = llIntroduce;
        this.tvIntroduce = tvIntroduce;
    }

    @NonNull
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityVoucherDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityVoucherDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_voucher_details, null, false, component);
    }

    public static ActivityVoucherDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVoucherDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityVoucherDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_voucher_details);
    }
}
