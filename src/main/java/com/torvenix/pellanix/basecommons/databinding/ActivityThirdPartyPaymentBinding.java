package com.torvenix.pellanix.basecommons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.basecommons.R;

/** Binding of activity_third_party_payment (the data-binding build generates this class from the layout). */
public abstract class ActivityThirdPartyPaymentBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvPayAmount;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPayChannel;

    protected ActivityThirdPartyPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvPayAmount, androidx.recyclerview.widget.RecyclerView rvPayChannel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvPayAmount = tvPayAmount;
        this.rvPayChannel = rvPayChannel;
    }

    @NonNull
    public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityThirdPartyPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_third_party_payment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityThirdPartyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityThirdPartyPaymentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_third_party_payment, null, false, component);
    }

    public static ActivityThirdPartyPaymentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityThirdPartyPaymentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityThirdPartyPaymentBinding) ViewDataBinding.bind(component, view, R.layout.activity_third_party_payment);
    }
}
