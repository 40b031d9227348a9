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
 * The views of item_score_progress that the code reads. Instances come from
 * ItemScoreProgressBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemScoreProgressBinding extends ViewDataBinding {

    protected ItemScoreProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_score_progress, root, attachToRoot);
    }

    @NonNull
    public static ItemScoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_score_progress, null, false);
    }

    public static ItemScoreProgressBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
