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
 * The views of view_game_select_tag that the code reads. Instances come from
 * ViewGameSelectTagBindingImpl through DataBinderMapperImpl.
 */
public abstract class ViewGameSelectTagBinding extends ViewDataBinding {

    protected ViewGameSelectTagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_game_select_tag, root, attachToRoot);
    }

    @NonNull
    public static ViewGameSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_game_select_tag, null, false);
    }

    public static ViewGameSelectTagBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
