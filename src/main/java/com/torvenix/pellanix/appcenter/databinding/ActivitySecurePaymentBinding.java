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
 * The views of activity_secure_payment that the code reads. Instances come from
 * ActivitySecurePaymentBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivitySecurePaymentBinding extends ViewDataBinding {

    protected ActivitySecurePaymentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_secure_payment, root, attachToRoot);
    }

    @NonNull
    public static ActivitySecurePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_secure_payment, null, false);
    }

    public static ActivitySecurePaymentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
