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
 * The views of include_app_detail_bottom that the code reads. Instances come from
 * IncludeAppDetailBottomBindingImpl through DataBinderMapperImpl.
 */
public abstract class IncludeAppDetailBottomBinding extends ViewDataBinding {
    @NonNull
    public final com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton btAppDetailDownload;

    protected IncludeAppDetailBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton btAppDetailDownload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btAppDetailDownload = btAppDetailDownload;
    }

    @NonNull
    public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.include_app_detail_bottom, root, attachToRoot);
    }

    @NonNull
    public static IncludeAppDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.include_app_detail_bottom, null, false);
    }

    public static IncludeAppDetailBottomBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
