package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torvenix.community.R;
import com.torvenix.community.vm.CommunityVM;

/**
 * Binding of fragment_community: the community home tab with its status-bar spacer, the user's
 * avatar and unread count, the pull-to-refresh home list and the floating post button.
 */
public abstract class FragmentCommunityBinding extends ViewDataBinding {

    @NonNull
    public final View statusBarView;

    @NonNull
    public final android.widget.ImageView avatarImage;

    @NonNull
    public final android.widget.TextView messageCountView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final android.widget.ImageView sendPostButton;

    @Nullable
    protected CommunityVM mVm;

    protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View statusBarView, android.widget.ImageView avatarImage, android.widget.TextView messageCountView,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView, android.widget.ImageView sendPostButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBarView = statusBarView;
        this.avatarImage = avatarImage;
        this.messageCountView = messageCountView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.sendPostButton = sendPostButton;
    }

    public abstract void setVm(@Nullable CommunityVM vm);

    @Nullable
    public CommunityVM getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentCommunityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCommunityBinding bind(@NonNull View view) {
        return (FragmentCommunityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_community);
    }
}
