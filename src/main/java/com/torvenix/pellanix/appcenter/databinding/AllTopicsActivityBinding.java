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
 * The views of all_topics_activity that the code reads. Instances come from
 * AllTopicsActivityBindingImpl through DataBinderMapperImpl.
 */
public abstract class AllTopicsActivityBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected AllTopicsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.all_topics_activity, root, attachToRoot);
    }

    @NonNull
    public static AllTopicsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.all_topics_activity, null, false);
    }

    public static AllTopicsActivityBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
