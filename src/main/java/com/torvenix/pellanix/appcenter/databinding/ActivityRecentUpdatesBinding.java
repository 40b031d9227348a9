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
 * The views of activity_recent_updates that the code reads. Instances come from
 * ActivityRecentUpdatesBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityRecentUpdatesBinding extends ViewDataBinding {

    protected ActivityRecentUpdatesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recent_updates, root, attachToRoot);
    }

    @NonNull
    public static ActivityRecentUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_recent_updates, null, false);
    }

    public static ActivityRecentUpdatesBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
