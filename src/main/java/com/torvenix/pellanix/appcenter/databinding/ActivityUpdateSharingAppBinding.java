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
 * The views of activity_update_sharing_app that the code reads. Instances come from
 * ActivityUpdateSharingAppBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityUpdateSharingAppBinding extends ViewDataBinding {

    protected ActivityUpdateSharingAppBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityUpdateSharingAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_sharing_app, root, attachToRoot);
    }

    @NonNull
    public static ActivityUpdateSharingAppBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_update_sharing_app, null, false);
    }

    public static ActivityUpdateSharingAppBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
