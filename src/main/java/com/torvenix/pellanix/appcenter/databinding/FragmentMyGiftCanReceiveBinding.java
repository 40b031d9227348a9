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
 * The views of fragment_my_gift_can_receive that the code reads. Instances come from
 * FragmentMyGiftCanReceiveBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentMyGiftCanReceiveBinding extends ViewDataBinding {

    protected FragmentMyGiftCanReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_gift_can_receive, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyGiftCanReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_gift_can_receive, null, false);
    }

    public static FragmentMyGiftCanReceiveBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
