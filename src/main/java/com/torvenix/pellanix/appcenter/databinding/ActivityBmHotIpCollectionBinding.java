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
 * The views of activity_bm_hot_ip_collection that the code reads. Instances come from
 * ActivityBmHotIpCollectionBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityBmHotIpCollectionBinding extends ViewDataBinding {

    protected ActivityBmHotIpCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityBmHotIpCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_hot_ip_collection, root, attachToRoot);
    }

    @NonNull
    public static ActivityBmHotIpCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_hot_ip_collection, null, false);
    }

    public static ActivityBmHotIpCollectionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
