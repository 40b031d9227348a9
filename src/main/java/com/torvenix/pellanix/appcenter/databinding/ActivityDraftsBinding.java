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
 * The views of activity_drafts that the code reads. Instances come from
 * ActivityDraftsBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityDraftsBinding extends ViewDataBinding {

    protected ActivityDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_drafts, root, attachToRoot);
    }

    @NonNull
    public static ActivityDraftsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_drafts, null, false);
    }

    public static ActivityDraftsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
