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
 * The views of fragment_my_gift_received that the code reads. Instances come from
 * FragmentMyGiftReceivedBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentMyGiftReceivedBinding extends ViewDataBinding {

    protected FragmentMyGiftReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_gift_received, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyGiftReceivedBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_gift_received, null, false);
    }

    public static FragmentMyGiftReceivedBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
