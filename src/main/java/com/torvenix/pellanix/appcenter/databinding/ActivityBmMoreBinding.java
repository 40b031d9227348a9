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
 * The views of activity_bm_more that the code reads. Instances come from
 * ActivityBmMoreBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityBmMoreBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    protected ActivityBmMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
    }

    @NonNull
    public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_more, root, attachToRoot);
    }

    @NonNull
    public static ActivityBmMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_bm_more, null, false);
    }

    public static ActivityBmMoreBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
