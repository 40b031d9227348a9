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
 * The views of fragment_free_gift_one_yuan that the code reads. Instances come from
 * FragmentFreeGiftOneYuanBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentFreeGiftOneYuanBinding extends ViewDataBinding {

    protected FragmentFreeGiftOneYuanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_free_gift_one_yuan, root, attachToRoot);
    }

    @NonNull
    public static FragmentFreeGiftOneYuanBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_free_gift_one_yuan, null, false);
    }

    public static FragmentFreeGiftOneYuanBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
