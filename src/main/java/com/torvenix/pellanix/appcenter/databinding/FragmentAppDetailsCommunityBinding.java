/*
 * Declares the abstract data-binding type for the community tab layout, which exposes that
 * layout's one list view and a set of static factories. The inflate overloads build a new view
 * tree from fragment_app_details_community, while bind wraps a view tree that already exists. Each
 * overload without a component argument forwards to its deprecated twin with the default
 * component, so the deprecated overloads hold the real calls.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenix.pellanix.appcenter.R;

public abstract class FragmentAppDetailsCommunityBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Passes the binding component, root view and local field count up to the base class, and
     * keeps the list view that the subclass has already resolved.
     */
    public FragmentAppDetailsCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentAppDetailsCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument overload, but with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppDetailsCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Root is null and attach is false, so the new tree has no parent and the caller decides
        // where to add it.
        return (FragmentAppDetailsCommunityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_details_community,
                null, false, component);
    }

    @NonNull
    public static FragmentAppDetailsCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets a caller such as a fragment inflate against its container, so layout params come
        // from it, while still choosing whether to attach.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAppDetailsCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAppDetailsCommunityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_details_community,
                root, attachToRoot, component);
    }

    public static FragmentAppDetailsCommunityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppDetailsCommunityBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever binding the base class resolves for this layout from the given view.
        return (FragmentAppDetailsCommunityBinding) ViewDataBinding.bind(component, view, R.layout.fragment_app_details_community);
    }
}
