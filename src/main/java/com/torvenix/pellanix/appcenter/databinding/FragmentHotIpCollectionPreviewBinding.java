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
 * The views of fragment_hot_ip_collection_preview that the code reads. Instances come from
 * FragmentHotIpCollectionPreviewBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentHotIpCollectionPreviewBinding extends ViewDataBinding {

    protected FragmentHotIpCollectionPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentHotIpCollectionPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hot_ip_collection_preview, root, attachToRoot);
    }

    @NonNull
    public static FragmentHotIpCollectionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_hot_ip_collection_preview, null, false);
    }

    public static FragmentHotIpCollectionPreviewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
