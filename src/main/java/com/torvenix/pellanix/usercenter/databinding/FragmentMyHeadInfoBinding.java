package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of fragment_my_head_info (the data-binding build generates this class from the layout). */
public abstract class FragmentMyHeadInfoBinding extends ViewDataBinding {

    protected FragmentMyHeadInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMyHeadInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_head_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyHeadInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMyHeadInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_head_info, null, false, component);
    }

    public static FragmentMyHeadInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyHeadInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMyHeadInfoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_my_head_info);
    }
}
