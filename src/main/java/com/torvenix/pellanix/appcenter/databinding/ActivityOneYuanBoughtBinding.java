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
 * The views of activity_one_yuan_bought that the code reads. Instances come from
 * ActivityOneYuanBoughtBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityOneYuanBoughtBinding extends ViewDataBinding {

    protected ActivityOneYuanBoughtBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_one_yuan_bought, root, attachToRoot);
    }

    @NonNull
    public static ActivityOneYuanBoughtBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_one_yuan_bought, null, false);
    }

    public static ActivityOneYuanBoughtBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
