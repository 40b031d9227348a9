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
 * The views of fragment_search_key that the code reads. Instances come from
 * FragmentSearchKeyBindingImpl through DataBinderMapperImpl.
 */
public abstract class FragmentSearchKeyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flHistory;

    @NonNull
    public final android.view.View ibClearHistory;

    @NonNull
    public final android.view.View ibHistoryMore;

    @NonNull
    public final android.widget.ImageView ivWelfareBall;

    @NonNull
    public final android.widget.RelativeLayout rlSearchHistory;

    @NonNull
    public final android.widget.RelativeLayout rlWelfareBall;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFuzzySearch;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHotSearch;

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.TextView tvCountdown;

    protected FragmentSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flHistory, android.view.View ibClearHistory, android.view.View ibHistoryMore, android.widget.ImageView ivWelfareBall, android.widget.RelativeLayout rlSearchHistory, android.widget.RelativeLayout rlWelfareBall, androidx.recyclerview.widget.RecyclerView rvFuzzySearch, androidx.recyclerview.widget.RecyclerView rvHotSearch, androidx.core.widget.NestedScrollView scrollView, android.widget.TextView tvCountdown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHistory = flHistory;
        this.ibClearHistory = ibClearHistory;
        this.ibHistoryMore = ibHistoryMore;
        this.ivWelfareBall = ivWelfareBall;
        this.rlSearchHistory = rlSearchHistory;
        this.rlWelfareBall = rlWelfareBall;
        this.rvFuzzySearch = rvFuzzySearch;
        this.rvHotSearch = rvHotSearch;
        this.scrollView = scrollView;
        this.tvCountdown = tvCountdown;
    }

    @NonNull
    public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search_key, root, attachToRoot);
    }

    @NonNull
    public static FragmentSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_search_key, null, false);
    }

    public static FragmentSearchKeyBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
