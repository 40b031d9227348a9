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
 * Binding of fragment_community_personal_center_resource: the personal centre's resource tab with the reward row, the search row and the pull-to-refresh resource list.
 */
public abstract class FragmentCommunityPersonalCenterResourceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout layoutReward;

    @NonNull
    public final android.widget.TextView tvTotalAmount;

    @NonNull
    public final android.widget.TextView tvWaitAmount;

    @NonNull
    public final android.widget.TextView tvBonusStatement;

    @NonNull
    public final android.widget.TextView tvViewReward;

    @NonNull
    public final android.widget.EditText etSearch;

    @NonNull
    public final android.widget.ImageView ivClear;

    @NonNull
    public final android.widget.TextView tvSearch;

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentCommunityPersonalCenterResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.LinearLayout layoutReward, android.widget.TextView tvTotalAmount, android.widget.TextView tvWaitAmount, android.widget.TextView tvBonusStatement, android.widget.TextView tvViewReward, android.widget.EditText etSearch, android.widget.ImageView ivClear, android.widget.TextView tvSearch, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutReward = layoutReward;
        this.tvTotalAmount = tvTotalAmount;
        this.tvWaitAmount = tvWaitAmount;
        this.tvBonusStatement = tvBonusStatement;
        this.tvViewReward = tvViewReward;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.tvSearch = tvSearch;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentCommunityPersonalCenterResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCommunityPersonalCenterResourceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_personal_center_resource, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCommunityPersonalCenterResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCommunityPersonalCenterResourceBinding bind(@NonNull View view) {
        return (FragmentCommunityPersonalCenterResourceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_community_personal_center_resource);
    }
}
