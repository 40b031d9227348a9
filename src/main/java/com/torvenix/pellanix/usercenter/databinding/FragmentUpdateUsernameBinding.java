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

/** Binding of fragment_update_username (the data-binding build generates this class from the layout). */
public abstract class FragmentUpdateUsernameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText inputUsername;
    @NonNull
    public final android.widget.TextView btnSave;

    protected FragmentUpdateUsernameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText inputUsername, android.widget.TextView btnSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputUsername = inputUsername;
        this.btnSave = btnSave;
    }

    @NonNull
    public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUpdateUsernameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_username, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUpdateUsernameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_username, null, false, component);
    }

    public static FragmentUpdateUsernameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdateUsernameBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpdateUsernameBinding) ViewDataBinding.bind(component, view, R.layout.fragment_update_username);
    }
}
