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
 * The views of item_voucher_acquisition that the code reads. Instances come from
 * ItemVoucherAcquisitionBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemVoucherAcquisitionBinding extends ViewDataBinding {

    protected ItemVoucherAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_voucher_acquisition, root, attachToRoot);
    }

    @NonNull
    public static ItemVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_voucher_acquisition, null, false);
    }

    public static ItemVoucherAcquisitionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
