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
 * The views of fragment_find_game_more that the code reads. Instances come from
 * FragmentFindGameMoreBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentFindGameMoreBinding extends ViewDataBinding {

    protected FragmentFindGameMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentFindGameMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_find_game_more, root, attachToRoot);
    }

    @NonNull
    public static FragmentFindGameMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_find_game_more, null, false);
    }

    public static FragmentFindGameMoreBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
