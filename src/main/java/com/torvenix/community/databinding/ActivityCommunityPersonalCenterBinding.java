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
 * Binding of activity_community_personal_center: the title bar in a collapsing app bar over the resource tab's container.
 */
public abstract class ActivityCommunityPersonalCenterBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;

    @NonNull
    public final android.widget.ImageButton ibBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.FrameLayout flResourceContainer;

    protected ActivityCommunityPersonalCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.ImageButton ibBack, android.widget.TextView tvTitle, android.widget.FrameLayout flResourceContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ibBack = ibBack;
        this.tvTitle = tvTitle;
        this.flResourceContainer = flResourceContainer;
    }

    @NonNull
    public static ActivityCommunityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityCommunityPersonalCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_community_personal_center, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCommunityPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCommunityPersonalCenterBinding bind(@NonNull View view) {
        return (ActivityCommunityPersonalCenterBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_community_personal_center);
    }
}
