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
 * The views of fragment_open_service_list that the code reads. Instances come from
 * FragmentOpenServiceListBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentOpenServiceListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout dateTabContainer;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    protected FragmentOpenServiceListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout dateTabContainer, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTabContainer = dateTabContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_open_service_list, root, attachToRoot);
    }

    @NonNull
    public static FragmentOpenServiceListBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_open_service_list, null, false);
    }

    public static FragmentOpenServiceListBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
