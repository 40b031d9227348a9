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

/** Binding of activity_card_details (the data-binding build generates this class from the layout). */
public abstract class ActivityCardDetailsBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.LinearLayout contentContainer;
    @NonNull
    public final android.widget.RelativeLayout rlBalanceTitle;
    @NonNull
    public final android.widget.RelativeLayout rlBalance;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvFaceValue;
    @NonNull
    public final android.widget.TextView tvRebate;
    @NonNull
    public final android.widget.LinearLayout llSuitScope;
    @NonNull
    public final android.widget.TextView tvSuitScope;
    @NonNull
    public final android.widget.TextView tvScopeSummary;
    @NonNull
    public final android.widget.TextView tvSuitableGame;
    @NonNull
    public final android.widget.LinearLayout llSourceGroup;
    @NonNull
    public final android.widget.TextView tvSourceGroupName;
    @NonNull
    public final android.widget.LinearLayout llPurchaseTime;
    @NonNull
    public final android.widget.TextView tvPurchaseTime;
    @NonNull
    public final android.widget.LinearLayout llIntroduce;
    @NonNull
    public final android.widget.TextView tvIntroduce;
    @NonNull
    public final android.widget.LinearLayout llInstructions;
    @NonNull
    public final android.widget.TextView tvInstructions;

    protected ActivityCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.LinearLayout contentContainer, android.widget.RelativeLayout rlBalanceTitle, android.widget.RelativeLayout rlBalance, android.widget.TextView tvBalance, android.widget.TextView tvFaceValue, android.widget.TextView tvRebate, android.widget.LinearLayout llSuitScope, android.widget.TextView tvSuitScope, android.widget.TextView tvScopeSummary, android.widget.TextView tvSuitableGame, android.widget.LinearLayout llSourceGroup, android.widget.TextView tvSourceGroupName, android.widget.LinearLayout llPurchaseTime, android.widget.TextView tvPurchaseTime, android.widget.LinearLayout llIntroduce, android.widget.TextView tvIntroduce, android.widget.LinearLayout llInstructions, android.widget.TextView tvInstructions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentContainer = contentContainer;
        this.rlBalanceTitle = rlBalanceTitle;
        this.rlBalance = rlBalance;
        this.tvBalance = tvBalance;
        this.tvFaceValue = tvFaceValue;
        this.tvRebate = tvRebate;
        this.llSuitScope = llSuitScope;
        this.tvSuitScope = tvSuitScope;
        this.tvScopeSummary = tvScopeSummary;
        this.tvSuitableGame = tvSuitableGame;
        this.llSourceGroup = llSourceGroup;
        this.tvSourceGroupName = tvSourceGroupName;
        this.llPurchaseTime = llPurchaseTime;
        this.tvPurchaseTime = tvPurchaseTime;
        this.llIntroduce = llIntroduce;
        this.tvIntroduce = tvIntroduce;
        this.llInstructions = llInstructions;
        this.tvInstructions = tvInstructions;
    }

    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCardDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_card_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCardDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCardDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_card_details, null, false, component);
    }

    public static ActivityCardDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCardDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCardDetailsBinding) ViewDataBinding.bind(component, view, R.layout.activity_card_details);
    }
}
