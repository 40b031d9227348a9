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
 * The views of include_detail_welfare_task that the code reads. Instances come from
 * IncludeDetailWelfareTaskBindingImpl through DataBinderMapperImpl.
 */
public abstract class IncludeDetailWelfareTaskBinding extends ViewDataBinding {

    protected IncludeDetailWelfareTaskBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_detail_welfare_task, root, attachToRoot);
    }

    @NonNull
    public static IncludeDetailWelfareTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.include_detail_welfare_task, null, false);
    }

    public static IncludeDetailWelfareTaskBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
