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
 * The views of bm_app_detail_cloud_archiving that the code reads. Instances come from
 * BmAppDetailCloudArchivingBindingImpl through DataBinderMapperImpl.
 */
public abstract class BmAppDetailCloudArchivingBinding extends ViewDataBinding {

    protected BmAppDetailCloudArchivingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bm_app_detail_cloud_archiving, root, attachToRoot);
    }

    @NonNull
    public static BmAppDetailCloudArchivingBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.bm_app_detail_cloud_archiving, null, false);
    }

    public static BmAppDetailCloudArchivingBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
