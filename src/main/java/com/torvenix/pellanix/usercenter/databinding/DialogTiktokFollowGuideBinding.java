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

/** Binding of dialog_tiktok_follow_guide (the data-binding build generates this class from the layout). */
public abstract class DialogTiktokFollowGuideBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.TextView tvGoTiktok;

    protected DialogTiktokFollowGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, com.youth.banner.Banner banner, android.widget.TextView tvGoTiktok) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.banner = banner;
        this.tvGoTiktok = tvGoTiktok;
    }

    @NonNull
    public static DialogTiktokFollowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTiktokFollowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogTiktokFollowGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tiktok_follow_guide, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTiktokFollowGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogTiktokFollowGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogTiktokFollowGuideBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_tiktok_follow_guide, null, false, component);
    }

    public static DialogTiktokFollowGuideBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTiktokFollowGuideBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogTiktokFollowGuideBinding) ViewDataBinding.bind(component, view, R.layout.dialog_tiktok_follow_guide);
    }
}
