package com.torvenix.upcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.R;

/**
 * Binding of fragment_up_search_key: the UP search page's history, search-discover words, hot resources and suggestions.
 */
public abstract class FragmentUpSearchKeyBinding extends ViewDataBinding {

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.LinearLayout layoutSearchHistory;

    @NonNull
    public final android.widget.ImageView viewDelete;

    @NonNull
    public final com.nex3z.flowlayout.FlowLayout flowSearchHistory;

    @NonNull
    public final android.widget.ImageButton ibHistoryMore;

    @NonNull
    public final android.widget.LinearLayout layoutSearchDiscover;

    @NonNull
    public final com.nex3z.flowlayout.FlowLayout flowSearchDiscover;

    @NonNull
    public final android.widget.LinearLayout layoutHotSearch;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHotSearch;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFuzzySearch;

    protected FragmentUpSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.LinearLayout layoutSearchHistory, android.widget.ImageView viewDelete, com.nex3z.flowlayout.FlowLayout flowSearchHistory, android.widget.ImageButton ibHistoryMore, android.widget.LinearLayout layoutSearchDiscover, com.nex3z.flowlayout.FlowLayout flowSearchDiscover, android.widget.LinearLayout layoutHotSearch, androidx.recyclerview.widget.RecyclerView rvHotSearch, androidx.recyclerview.widget.RecyclerView rvFuzzySearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.layoutSearchHistory = layoutSearchHistory;
        this.viewDelete = viewDelete;
        this.flowSearchHistory = flowSearchHistory;
        this.ibHistoryMore = ibHistoryMore;
        this.layoutSearchDiscover = layoutSearchDiscover;
        this.flowSearchDiscover = flowSearchDiscover;
        this.layoutHotSearch = layoutHotSearch;
        this.rvHotSearch = rvHotSearch;
        this.rvFuzzySearch = rvFuzzySearch;
    }

    @NonNull
    public static FragmentUpSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentUpSearchKeyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_up_search_key, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentUpSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentUpSearchKeyBinding bind(@NonNull View view) {
        return (FragmentUpSearchKeyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_up_search_key);
    }
}
