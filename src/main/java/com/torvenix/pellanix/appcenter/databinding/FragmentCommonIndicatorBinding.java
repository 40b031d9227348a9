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
 * The views of fragment_common_indicator that the code reads. Instances come from
 * FragmentCommonIndicatorBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentCommonIndicatorBinding extends ViewDataBinding {

    protected FragmentCommonIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_common_indicator, root, attachToRoot);
    }

    @NonNull
    public static FragmentCommonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_common_indicator, null, false);
    }

    public static FragmentCommonIndicatorBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
