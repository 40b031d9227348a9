package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * The views of item_recharge_rebate that the code reads. Instances come from
 * ItemRechargeRebateBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemRechargeRebateBinding extends ViewDataBinding {

    protected ItemRechargeRebateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recharge_rebate, root, attachToRoot);
    }

    @NonNull
    public static ItemRechargeRebateBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_recharge_rebate, null, false);
    }

    public static ItemRechargeRebateBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
