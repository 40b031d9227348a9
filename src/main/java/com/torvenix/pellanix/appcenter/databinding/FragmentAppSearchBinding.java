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

    @NonNull
    public final android.widget.ImageView ivNewbieWelfare;

    @NonNull
    public final android.view.View n;

    @NonNull
    public final android.view.View o;

    @NonNull
    public final android.view.View p;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView q;

    @NonNull
    public final android.widget.TextView r;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.RelativeLayout rlNewbieWelfare;

    @NonNull
    public final android.widget.TextView tvNewbieWelfareTime;

    protected FragmentAppSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivNewbieWelfare, android.view.View n, android.view.View o, android.view.View p, androidx.recyclerview.widget.RecyclerView q, android.widget.TextView r, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.RelativeLayout rlNewbieWelfare, android.widget.TextView tvNewbieWelfareTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNewbieWelfare = ivNewbieWelfare;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rlNewbieWelfare = rlNewbieWelfare;
        this.tvNewbieWelfareTime = tvNewbieWelfareTime;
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
