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
 * The views of layout_one_yuan_bought_fail that the code reads. Instances come from
 * LayoutOneYuanBoughtFailBindingImpl through DataBinderMapperImpl.
 */
public abstract class LayoutOneYuanBoughtFailBinding extends ViewDataBinding {

    protected LayoutOneYuanBoughtFailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_one_yuan_bought_fail, root, attachToRoot);
    }

    @NonNull
    public static LayoutOneYuanBoughtFailBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_one_yuan_bought_fail, null, false);
    }

    public static LayoutOneYuanBoughtFailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
