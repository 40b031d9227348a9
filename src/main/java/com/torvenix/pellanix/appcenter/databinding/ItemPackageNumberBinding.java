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
 * The views of item_package_number that the code reads. Instances come from
 * ItemPackageNumberBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemPackageNumberBinding extends ViewDataBinding {

    protected ItemPackageNumberBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_package_number, root, attachToRoot);
    }

    @NonNull
    public static ItemPackageNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_package_number, null, false);
    }

    public static ItemPackageNumberBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
