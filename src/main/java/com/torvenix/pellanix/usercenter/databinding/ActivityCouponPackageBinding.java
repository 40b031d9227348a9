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

/** Binding of activity_coupon_package (the data-binding build generates this class from the layout). */
public abstract class ActivityCouponPackageBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvTabUsable;
    @NonNull
    public final android.widget.TextView tvTabUsedUp;
    @NonNull
    public final android.widget.TextView tvTabExpired;
    @NonNull
    public final android.widget.TextView tvBmbCardCount;
    @NonNull
    public final android.widget.TextView tvAllBmbCard;
    @NonNull
    public final android.widget.TextView tvVoucherCount;
    @NonNull
    public final android.widget.TextView tvAllVoucher;
    @NonNull
    public final android.widget.TextView tvBuyCard;
    @NonNull
    public final android.widget.TextView tvExchangeCoupon;

    protected ActivityCouponPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvTabUsable, android.widget.TextView tvTabUsedUp, android.widget.TextView tvTabExpired, android.widget.TextView tvBmbCardCount, android.widget.TextView tvAllBmbCard, android.widget.TextView tvVoucherCount, android.widget.TextView tvAllVoucher, android.widget.TextView tvBuyCard, android.widget.TextView tvExchangeCoupon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvTabUsable = tvTabUsable;
        this.tvTabUsedUp = tvTabUsedUp;
        this.tvTabExpired = tvTabExpired;
        this.tvBmbCardCount = tvBmbCardCount;
        this.tvAllBmbCard = tvAllBmbCard;
        this.tvVoucherCount = tvVoucherCount;
        this.tvAllVoucher = tvAllVoucher;
        this.tvBuyCard = tvBuyCard;
        this.tvExchangeCoupon = tvExchangeCoupon;
    }

    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCouponPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon_package, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCouponPackageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coupon_package, null, false, component);
    }

    public static ActivityCouponPackageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCouponPackageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCouponPackageBinding) ViewDataBinding.bind(component, view, R.layout.activity_coupon_package);
    }
}
