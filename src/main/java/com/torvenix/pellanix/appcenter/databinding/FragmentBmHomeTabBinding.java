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
 * The views of fragment_bm_home_tab that the code reads. Instances come from
 * FragmentBmHomeTabBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentBmHomeTabBinding extends ViewDataBinding {

    protected FragmentBmHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bm_home_tab, root, attachToRoot);
    }

    @NonNull
    public static FragmentBmHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_bm_home_tab, null, false);
    }

    public static FragmentBmHomeTabBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
