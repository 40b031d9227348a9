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
 * The views of bm_share_progress_button that the code reads. Instances come from
 * BmShareProgressButtonBindingImpl through DataBinderMapperImpl.
 */
public abstract class BmShareProgressButtonBinding extends ViewDataBinding {

    protected BmShareProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bm_share_progress_button, root, attachToRoot);
    }

    @NonNull
    public static BmShareProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.bm_share_progress_button, null, false);
    }

    public static BmShareProgressButtonBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
