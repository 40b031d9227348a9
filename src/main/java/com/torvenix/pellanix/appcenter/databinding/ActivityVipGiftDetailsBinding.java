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
 * The views of activity_vip_gift_details that the code reads. Instances come from
 * ActivityVipGiftDetailsBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityVipGiftDetailsBinding extends ViewDataBinding {

    protected ActivityVipGiftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vip_gift_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityVipGiftDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_vip_gift_details, null, false);
    }

    public static ActivityVipGiftDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
