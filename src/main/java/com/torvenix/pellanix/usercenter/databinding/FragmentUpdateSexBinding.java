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

/** Binding of fragment_update_sex (the data-binding build generates this class from the layout). */
public abstract class FragmentUpdateSexBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioButton rbMale;
    @NonNull
    public final android.widget.RadioButton rbFemale;
    @NonNull
    public final android.widget.TextView btnSave;

    protected FragmentUpdateSexBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RadioButton rbMale, android.widget.RadioButton rbFemale, android.widget.TextView btnSave) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rbMale = rbMale;
        this.rbFemale = rbFemale;
        this.btnSave = btnSave;
    }

    @NonNull
    public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentUpdateSexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_sex, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentUpdateSexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentUpdateSexBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_update_sex, null, false, component);
    }

    public static FragmentUpdateSexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentUpdateSexBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentUpdateSexBinding) ViewDataBinding.bind(component, view, R.layout.fragment_update_sex);
    }
}
