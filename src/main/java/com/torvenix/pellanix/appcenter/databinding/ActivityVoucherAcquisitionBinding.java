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
 * The views of activity_voucher_acquisition that the code reads. Instances come from
 * ActivityVoucherAcquisitionBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityVoucherAcquisitionBinding extends ViewDataBinding {

    protected ActivityVoucherAcquisitionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_voucher_acquisition, root, attachToRoot);
    }

    @NonNull
    public static ActivityVoucherAcquisitionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_voucher_acquisition, null, false);
    }

    public static ActivityVoucherAcquisitionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
