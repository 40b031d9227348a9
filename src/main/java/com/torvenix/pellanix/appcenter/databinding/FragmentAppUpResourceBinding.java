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
 * The views of fragment_app_up_resource that the code reads. Instances come from
 * FragmentAppUpResourceBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppUpResourceBinding extends ViewDataBinding {

    protected FragmentAppUpResourceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentAppUpResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_up_resource, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppUpResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_up_resource, null, false);
    }

    public static FragmentAppUpResourceBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
