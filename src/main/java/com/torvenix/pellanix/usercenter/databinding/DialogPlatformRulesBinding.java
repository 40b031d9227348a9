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

/** Binding of dialog_platform_rules (the data-binding build generates this class from the layout). */
public abstract class DialogPlatformRulesBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvIntroduction;

    protected DialogPlatformRulesBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.TextView tvIntroduction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvIntroduction = tvIntroduction;
    }

    @NonNull
    public static DialogPlatformRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPlatformRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogPlatformRulesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_platform_rules, root, attachToRoot, component);
    }

    @NonNull
    public static DialogPlatformRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogPlatformRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogPlatformRulesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_platform_rules, null, false, component);
    }

    public static DialogPlatformRulesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogPlatformRulesBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogPlatformRulesBinding) ViewDataBinding.bind(component, view, R.layout.dialog_platform_rules);
    }
}
