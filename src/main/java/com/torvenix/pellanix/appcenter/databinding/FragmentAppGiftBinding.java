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
 * The views of fragment_app_gift that the code reads. Instances come from
 * FragmentAppGiftBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppGiftBinding extends ViewDataBinding {

    protected FragmentAppGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_gift, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_gift, null, false);
    }

    public static FragmentAppGiftBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
