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
 * The views of fragment_my_collect that the code reads. Instances come from
 * FragmentMyCollectBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentMyCollectBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout editBar;

    @NonNull
    public final android.widget.ImageView ivUsageStatsTip;

    @NonNull
    public final android.view.View rbSortDefault;

    @NonNull
    public final android.view.View rbSortSecondary;

    @NonNull
    public final android.view.View rbSortTertiary;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.RadioGroup sortGroup;

    @NonNull
    public final android.widget.TextView tvCancel;

    @NonNull
    public final android.widget.TextView tvDelete;

    @NonNull
    public final android.view.View usageStatsTip;

    protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout editBar, android.widget.ImageView ivUsageStatsTip, android.view.View rbSortDefault, android.view.View rbSortSecondary, android.view.View rbSortTertiary, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.RadioGroup sortGroup, android.widget.TextView tvCancel, android.widget.TextView tvDelete, android.view.View usageStatsTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editBar = editBar;
        this.ivUsageStatsTip = ivUsageStatsTip;
        this.rbSortDefault = rbSortDefault;
        this.rbSortSecondary = rbSortSecondary;
        this.rbSortTertiary = rbSortTertiary;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sortGroup = sortGroup;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.usageStatsTip = usageStatsTip;
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_collect, root, attachToRoot);
    }

    @NonNull
    public static FragmentMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_my_collect, null, false);
    }

    public static FragmentMyCollectBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
