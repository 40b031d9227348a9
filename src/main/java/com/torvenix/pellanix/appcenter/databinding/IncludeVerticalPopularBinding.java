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
 * The views of include_vertical_popular that the code reads. Instances come from
 * IncludeVerticalPopularBindingImpl through DataBinderMapperImpl.
 */
public abstract class IncludeVerticalPopularBinding extends ViewDataBinding {

    protected IncludeVerticalPopularBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeVerticalPopularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_vertical_popular, root, attachToRoot);
    }

    @NonNull
    public static IncludeVerticalPopularBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.include_vertical_popular, null, false);
    }

    public static IncludeVerticalPopularBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
