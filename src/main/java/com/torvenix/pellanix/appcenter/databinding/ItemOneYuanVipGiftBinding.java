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
 * The views of item_one_yuan_vip_gift that the code reads. Instances come from
 * ItemOneYuanVipGiftBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemOneYuanVipGiftBinding extends ViewDataBinding {

    protected ItemOneYuanVipGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_one_yuan_vip_gift, root, attachToRoot);
    }

    @NonNull
    public static ItemOneYuanVipGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_one_yuan_vip_gift, null, false);
    }

    public static ItemOneYuanVipGiftBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
