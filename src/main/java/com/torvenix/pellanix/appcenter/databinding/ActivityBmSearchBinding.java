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
 * The views of activity_bm_search that the code reads. Instances come from
 * ActivityBmSearchBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityBmSearchBinding extends ViewDataBinding {

    protected ActivityBmSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_search, root, attachToRoot);
    }

    @NonNull
    public static ActivityBmSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_search, null, false);
    }

    public static ActivityBmSearchBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
