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
 * The views of activity_sharing_application that the code reads. Instances come from
 * ActivitySharingApplicationBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivitySharingApplicationBinding extends ViewDataBinding {

    protected ActivitySharingApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_sharing_application, root, attachToRoot);
    }

    @NonNull
    public static ActivitySharingApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_sharing_application, null, false);
    }

    public static ActivitySharingApplicationBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
