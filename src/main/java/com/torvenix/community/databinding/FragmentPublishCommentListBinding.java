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
 * Binding of fragment_publish_comment_list: a user's published comments, a pull-to-refresh list.
 */
public abstract class FragmentPublishCommentListBinding extends ViewDataBinding {

    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

    @NonNull
    public final android.widget.FrameLayout contentView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FragmentPublishCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout, android.widget.FrameLayout contentView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.contentView = contentView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPublishCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (FragmentPublishCommentListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_publish_comment_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPublishCommentListBinding bind(@NonNull View view) {
        return (FragmentPublishCommentListBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_publish_comment_list);
    }
}
