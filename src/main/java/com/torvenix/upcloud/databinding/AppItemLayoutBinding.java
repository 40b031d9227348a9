package com.torvenix.upcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.R;

/**
 * Binding of app_item_layout: one installed app in the upload picker's list.
 */
public abstract class AppItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAppIcon;

    @NonNull
    public final android.widget.TextView tvAppName;

    @NonNull
    public final android.widget.TextView tvAppInfo;

    @NonNull
    public final android.widget.TextView tvSelect;

    protected AppItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivAppIcon, android.widget.TextView tvAppName, android.widget.TextView tvAppInfo, android.widget.TextView tvSelect) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppIcon = ivAppIcon;
        this.tvAppName = tvAppName;
        this.tvAppInfo = tvAppInfo;
        this.tvSelect = tvSelect;
    }

    @NonNull
    public static AppItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (AppItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppItemLayoutBinding bind(@NonNull View view) {
        return (AppItemLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.app_item_layout);
    }
}
