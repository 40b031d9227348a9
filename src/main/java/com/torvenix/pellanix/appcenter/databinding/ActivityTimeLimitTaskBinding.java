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
 * The views of activity_time_limit_task that the code reads. Instances come from
 * ActivityTimeLimitTaskBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityTimeLimitTaskBinding extends ViewDataBinding {

    protected ActivityTimeLimitTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_time_limit_task, root, attachToRoot);
    }

    @NonNull
    public static ActivityTimeLimitTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_time_limit_task, null, false);
    }

    public static ActivityTimeLimitTaskBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
