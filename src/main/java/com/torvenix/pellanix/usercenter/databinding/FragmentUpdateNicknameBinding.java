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

/** Binding of fragment_update_nickname (the data-binding build generates this class from the layout). */
public abstract class FragmentUpdateNicknameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText inputNickname;
    @NonNull
    public final android.widget.TextView btnSave;

    protected FragmentUpdateNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText inputNickname, android.widget.TextView btnSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputNickname = inputNickname;
        this.btnSave = btnSave;
    }

    @NonNull
    public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUpdateNicknameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_nickname, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUpdateNicknameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_nickname, null, false, component);
    }

    public static FragmentUpdateNicknameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdateNicknameBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpdateNicknameBinding) ViewDataBinding.bind(component, view, R.layout.fragment_update_nickname);
    }
}
