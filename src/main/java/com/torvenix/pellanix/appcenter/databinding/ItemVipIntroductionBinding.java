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
 * The views of item_vip_introduction that the code reads. Instances come from
 * ItemVipIntroductionBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemVipIntroductionBinding extends ViewDataBinding {

    protected ItemVipIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vip_introduction, root, attachToRoot);
    }

    @NonNull
    public static ItemVipIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_vip_introduction, null, false);
    }

    public static ItemVipIntroductionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
