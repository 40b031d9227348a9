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
 * The views of item_game_search that the code reads. Instances come from
 * ItemGameSearchBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemGameSearchBinding extends ViewDataBinding {

    protected ItemGameSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_game_search, root, attachToRoot);
    }

    @NonNull
    public static ItemGameSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_game_search, null, false);
    }

    public static ItemGameSearchBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
