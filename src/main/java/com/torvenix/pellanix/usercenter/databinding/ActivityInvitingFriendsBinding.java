package com.torvenix.pellanix.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.usercenter.R;

/** Binding of activity_inviting_friends (the data-binding build generates this class from the layout). */
public abstract class ActivityInvitingFriendsBinding extends ViewDataBinding {

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar;
    @NonNull
    public final android.widget.TextView tvInvitingCount;
    @NonNull
    public final android.widget.TextView tvInvitingMoney;
    @NonNull
    public final android.widget.Button btnInvite;
    @NonNull
    public final android.widget.TextView tvEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityInvitingFriendsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar actionBar, android.widget.TextView tvInvitingCount, android.widget.TextView tvInvitingMoney, android.widget.Button btnInvite, android.widget.TextView tvEmpty, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.tvInvitingCount = tvInvitingCount;
        this.tvInvitingMoney = tvInvitingMoney;
        this.btnInvite = btnInvite;
        this.tvEmpty = tvEmpty;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityInvitingFriendsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_inviting_friends, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInvitingFriendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityInvitingFriendsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_inviting_friends, null, false, component);
    }

    public static ActivityInvitingFriendsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityInvitingFriendsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityInvitingFriendsBinding) ViewDataBinding.bind(component, view, R.layout.activity_inviting_friends);
    }
}
