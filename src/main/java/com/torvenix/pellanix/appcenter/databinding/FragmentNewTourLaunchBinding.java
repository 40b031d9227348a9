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
 * The views of fragment_new_tour_launch that the code reads. Instances come from
 * FragmentNewTourLaunchBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentNewTourLaunchBinding extends ViewDataBinding {

    protected FragmentNewTourLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_tour_launch, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewTourLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_tour_launch, null, false);
    }

    public static FragmentNewTourLaunchBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
