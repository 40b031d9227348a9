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
 * The views of item_select_trumpet that the code reads. Instances come from
 * ItemSelectTrumpetBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemSelectTrumpetBinding extends ViewDataBinding {

    protected ItemSelectTrumpetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_select_trumpet, root, attachToRoot);
    }

    @NonNull
    public static ItemSelectTrumpetBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_select_trumpet, null, false);
    }

    public static ItemSelectTrumpetBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
