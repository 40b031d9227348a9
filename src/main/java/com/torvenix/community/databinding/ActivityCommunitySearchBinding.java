package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.community.R;

/**
 * Binding of activity_community_search: etCommunitySearch the search box, ivCommunitySearchBack back,
 * tvCommunitySearchClear clear, tvCommunitySearch search; flLayout holds the keyword page or the results.
 */
public abstract class ActivityCommunitySearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCommunitySearch;

    @NonNull
    public final android.widget.ImageView ivCommunitySearchBack;

    @NonNull
    public final android.widget.TextView tvCommunitySearchClear;

    @NonNull
    public final android.widget.TextView tvCommunitySearch;

    @NonNull
    public final android.widget.FrameLayout flLayout;

    protected ActivityCommunitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.EditText etCommunitySearch,
            android.widget.ImageView ivCommunitySearchBack,
            android.widget.TextView tvCommunitySearchClear,
            android.widget.TextView tvCommunitySearch,
            android.widget.FrameLayout flLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etCommunitySearch = etCommunitySearch;
        this.ivCommunitySearchBack = ivCommunitySearchBack;
        this.tvCommunitySearchClear = tvCommunitySearchClear;
        this.tvCommunitySearch = tvCommunitySearch;
        this.flLayout = flLayout;
    }

    @NonNull
    public static ActivityCommunitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityCommunitySearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_community_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommunitySearchBinding bind(@NonNull View view) {
        return (ActivityCommunitySearchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_community_search);
    }
}
