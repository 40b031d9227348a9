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
 * The views of item_label_game that the code reads. Instances come from
 * ItemLabelGameBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemLabelGameBinding extends ViewDataBinding {

    protected ItemLabelGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemLabelGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_label_game, root, attachToRoot);
    }

    @NonNull
    public static ItemLabelGameBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_label_game, null, false);
    }

    public static ItemLabelGameBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
