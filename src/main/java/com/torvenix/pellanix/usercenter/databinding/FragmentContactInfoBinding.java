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

/** Binding of fragment_contact_info (the data-binding build generates this class from the layout). */
public abstract class FragmentContactInfoBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText inputContact;
    @NonNull
    public final android.widget.TextView btnSave;

    protected FragmentContactInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText inputContact, android.widget.TextView btnSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputContact = inputContact;
        this.btnSave = btnSave;
    }

    @NonNull
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentContactInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentContactInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentContactInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contact_info, null, false, component);
    }

    public static FragmentContactInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContactInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactInfoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_contact_info);
    }
}
