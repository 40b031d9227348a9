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
 * The views of activity_app_permissions_information that the code reads. Instances come from
 * ActivityAppPermissionsInformationBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityAppPermissionsInformationBinding extends ViewDataBinding {

    protected ActivityAppPermissionsInformationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityAppPermissionsInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_permissions_information, root, attachToRoot);
    }

    @NonNull
    public static ActivityAppPermissionsInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_permissions_information, null, false);
    }

    public static ActivityAppPermissionsInformationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
