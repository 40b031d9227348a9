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
 * The views of fragment_app_up_user that the code reads. Instances come from
 * FragmentAppUpUserBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppUpUserBinding extends ViewDataBinding {

    protected FragmentAppUpUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentAppUpUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_up_user, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppUpUserBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_up_user, null, false);
    }

    public static FragmentAppUpUserBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
