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

/** Binding of activity_userinfo (the data-binding build generates this class from the layout). */
public abstract class ActivityUserinfoBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.ImageView ivInfoAvatar;
    @NonNull
    public final android.widget.TextView tvInfoUsername;
    @NonNull
    public final android.widget.TextView tvInfoNickname;
    @NonNull
    public final android.widget.TextView tvInfoPhone;
    @NonNull
    public final android.widget.TextView tvInfoBirthday;

    protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.ImageView ivInfoAvatar, android.widget.TextView tvInfoUsername, android.widget.TextView tvInfoNickname, android.widget.TextView tvInfoPhone, android.widget.TextView tvInfoBirthday) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.ivInfoAvatar = ivInfoAvatar;
        this.tvInfoUsername = tvInfoUsername;
        this.tvInfoNickname = tvInfoNickname;
        this.tvInfoPhone = tvInfoPhone;
        this.tvInfoBirthday = tvInfoBirthday;
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserinfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_userinfo, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityUserinfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_userinfo, null, false, component);
    }

    public static ActivityUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityUserinfoBinding) ViewDataBinding.bind(component, view, R.layout.activity_userinfo);
    }
}
