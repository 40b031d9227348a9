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
 * The views of item_app_details_strategy that the code reads. Instances come from
 * ItemAppDetailsStrategyBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemAppDetailsStrategyBinding extends ViewDataBinding {

    protected ItemAppDetailsStrategyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_app_details_strategy, root, attachToRoot);
    }

    @NonNull
    public static ItemAppDetailsStrategyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_app_details_strategy, null, false);
    }

    public static ItemAppDetailsStrategyBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
