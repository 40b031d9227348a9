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
 * The views of activity_home_h5 that the code reads. Instances come from
 * ActivityHomeH5BindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityHomeH5Binding extends ViewDataBinding {

    protected ActivityHomeH5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_h5, root, attachToRoot);
    }

    @NonNull
    public static ActivityHomeH5Binding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_h5, null, false);
    }

    public static ActivityHomeH5Binding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
