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
 * The views of fragment_app_search_tab that the code reads. Instances come from
 * FragmentAppSearchTabBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppSearchTabBinding extends ViewDataBinding {

    protected FragmentAppSearchTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentAppSearchTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_search_tab, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_search_tab, null, false);
    }

    public static FragmentAppSearchTabBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
