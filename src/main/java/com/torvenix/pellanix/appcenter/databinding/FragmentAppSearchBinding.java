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
 * The views of fragment_app_search that the code reads. Instances come from
 * FragmentAppSearchBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentAppSearchBinding extends ViewDataBinding {

    /** The welfare ball's image. */
    @NonNull
    public final android.widget.ImageView n;

    /** The pull-to-refresh frame around the result list. */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout o;

    /** The welfare ball (image and countdown) floating over the list. */
    @NonNull
    public final android.widget.RelativeLayout p;

    /** The result list. */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView q;

    /** The welfare ball's countdown. */
    @NonNull
    public final android.widget.TextView r;

    protected FragmentAppSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView n, com.scwang.smartrefresh.layout.SmartRefreshLayout o, android.widget.RelativeLayout p, androidx.recyclerview.widget.RecyclerView q, android.widget.TextView r) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @NonNull
    public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_search, root, attachToRoot);
    }

    @NonNull
    public static FragmentAppSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_app_search, null, false);
    }

    public static FragmentAppSearchBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
