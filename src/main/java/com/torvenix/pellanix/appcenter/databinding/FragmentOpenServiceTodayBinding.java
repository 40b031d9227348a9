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
 * The views of fragment_open_service_today that the code reads. Instances come from
 * FragmentOpenServiceTodayBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentOpenServiceTodayBinding extends ViewDataBinding {

    protected FragmentOpenServiceTodayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_open_service_today, root, attachToRoot);
    }

    @NonNull
    public static FragmentOpenServiceTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_open_service_today, null, false);
    }

    public static FragmentOpenServiceTodayBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
