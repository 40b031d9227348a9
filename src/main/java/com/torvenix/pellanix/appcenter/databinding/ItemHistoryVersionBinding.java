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
 * The views of item_history_version that the code reads. Instances come from
 * ItemHistoryVersionBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemHistoryVersionBinding extends ViewDataBinding {

    protected ItemHistoryVersionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_history_version, root, attachToRoot);
    }

    @NonNull
    public static ItemHistoryVersionBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_history_version, null, false);
    }

    public static ItemHistoryVersionBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
