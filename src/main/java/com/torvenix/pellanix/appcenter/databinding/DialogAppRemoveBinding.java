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
 * The views of dialog_app_remove that the code reads. Instances come from
 * DialogAppRemoveBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogAppRemoveBinding extends ViewDataBinding {

    protected DialogAppRemoveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_app_remove, root, attachToRoot);
    }

    @NonNull
    public static DialogAppRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_app_remove, null, false);
    }

    public static DialogAppRemoveBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
