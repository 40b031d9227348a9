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
 * The views of view_app_details_header that the code reads. Instances come from
 * ViewAppDetailsHeaderBindingImpl through DataBinderMapperImpl.
 */
public abstract class ViewAppDetailsHeaderBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppDetailIcon;

    @NonNull
    public final android.widget.TextView tvAppDetailName;

    @NonNull
    public final android.widget.TextView tvAppDetailSummary;

    protected ViewAppDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.BmRoundCardImageView ivAppDetailIcon, android.widget.TextView tvAppDetailName, android.widget.TextView tvAppDetailSummary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAppDetailIcon = ivAppDetailIcon;
        this.tvAppDetailName = tvAppDetailName;
        this.tvAppDetailSummary = tvAppDetailSummary;
    }

    @NonNull
    public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_app_details_header, root, attachToRoot);
    }

    @NonNull
    public static ViewAppDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_app_details_header, null, false);
    }

    public static ViewAppDetailsHeaderBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
