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
 * The views of share_come_name that the code reads. Instances come from
 * ShareComeNameBindingImpl through DataBinderMapperImpl.
 */
public abstract class ShareComeNameBinding extends ViewDataBinding {

    protected ShareComeNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.share_come_name, root, attachToRoot);
    }

    @NonNull
    public static ShareComeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.share_come_name, null, false);
    }

    public static ShareComeNameBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
