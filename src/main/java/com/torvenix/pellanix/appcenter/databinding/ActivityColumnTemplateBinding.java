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
 * The views of activity_column_template that the code reads. Instances come from
 * ActivityColumnTemplateBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityColumnTemplateBinding extends ViewDataBinding {

    protected ActivityColumnTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityColumnTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_column_template, root, attachToRoot);
    }

    @NonNull
    public static ActivityColumnTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_column_template, null, false);
    }

    public static ActivityColumnTemplateBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
