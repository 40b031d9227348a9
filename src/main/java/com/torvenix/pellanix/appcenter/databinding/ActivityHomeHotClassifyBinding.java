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
 * The views of activity_home_hot_classify that the code reads. Instances come from
 * ActivityHomeHotClassifyBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityHomeHotClassifyBinding extends ViewDataBinding {

    protected ActivityHomeHotClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityHomeHotClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_hot_classify, root, attachToRoot);
    }

    @NonNull
    public static ActivityHomeHotClassifyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home_hot_classify, null, false);
    }

    public static ActivityHomeHotClassifyBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
