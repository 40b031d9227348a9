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
 * The views of fragment_my_share that the code reads. Instances come from
 * FragmentMyShareBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentMyShareBinding extends ViewDataBinding {

    protected FragmentMyShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_share, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyShareBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_share, null, false);
    }

    public static FragmentMyShareBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
