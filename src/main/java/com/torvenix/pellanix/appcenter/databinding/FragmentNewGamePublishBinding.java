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
 * The views of fragment_new_game_publish that the code reads. Instances come from
 * FragmentNewGamePublishBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentNewGamePublishBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final com.torvenix.pellanix.basecommons.weight.sticky.StickyHeadContainer stickyHeadContainer;

    @NonNull
    public final android.widget.TextView tvSwitchMode;

    protected FragmentNewGamePublishBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, com.torvenix.pellanix.basecommons.weight.sticky.StickyHeadContainer stickyHeadContainer, android.widget.TextView tvSwitchMode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stickyHeadContainer = stickyHeadContainer;
        this.tvSwitchMode = tvSwitchMode;
    }

    @NonNull
    public static FragmentNewGamePublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_publish, root, attachToRoot);
    }

    @NonNull
    public static FragmentNewGamePublishBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_game_publish, null, false);
    }

    public static FragmentNewGamePublishBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
