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
 * The views of activity_app_list that the code reads. Instances come from
 * ActivityAppListBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityAppListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView etSearch;

    @NonNull
    public final android.view.View loadingView;

    @NonNull
    public final android.view.View searchHint;

    protected ActivityAppListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView etSearch, android.view.View loadingView, android.view.View searchHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.loadingView = loadingView;
        this.searchHint = searchHint;
    }

    @NonNull
    public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_list, root, attachToRoot);
    }

    @NonNull
    public static ActivityAppListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_app_list, null, false);
    }

    public static ActivityAppListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
