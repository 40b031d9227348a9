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
    public final android.widget.RelativeLayout rlSearchHistory;

    @NonNull
    public final android.widget.TextView ibClearHistory;

    @NonNull
    public final android.widget.LinearLayout llSearchHistory;

    @NonNull
    public final android.widget.LinearLayout llHotSearch;

    protected FragmentSearchKeyBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout rlSearchHistory, android.widget.TextView ibClearHistory, android.widget.LinearLayout llSearchHistory, android.widget.LinearLayout llHotSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlSearchHistory = rlSearchHistory;
        this.ibClearHistory = ibClearHistory;
        this.llSearchHistory = llSearchHistory;
        this.llHotSearch = llHotSearch;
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
