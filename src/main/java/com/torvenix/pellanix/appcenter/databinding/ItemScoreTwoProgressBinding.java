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
 * The views of item_score_two_progress that the code reads. Instances come from
 * ItemScoreTwoProgressBindingImpl through DataBinderMapperImpl.
 */
public abstract class ItemScoreTwoProgressBinding extends ViewDataBinding {

    protected ItemScoreTwoProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemScoreTwoProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_score_two_progress, root, attachToRoot);
    }

    @NonNull
    public static ItemScoreTwoProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.item_score_two_progress, null, false);
    }

    public static ItemScoreTwoProgressBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
