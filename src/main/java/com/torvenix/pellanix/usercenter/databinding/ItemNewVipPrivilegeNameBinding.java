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

/** Binding of item_new_vip_privilege_name (the data-binding build generates this class from the layout). */
public abstract class ItemNewVipPrivilegeNameBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvPrivilegeType;
    @NonNull
    public final android.view.View viewLine;
    @NonNull
    public final androidx.gridlayout.widget.GridLayout gridPrivilege;

    protected ItemNewVipPrivilegeNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPrivilegeType, android.view.View viewLine, androidx.gridlayout.widget.GridLayout gridPrivilege) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrivilegeType = tvPrivilegeType;
        this.viewLine = viewLine;
        this.gridPrivilege = gridPrivilege;
    }

    @NonNull
    public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemNewVipPrivilegeNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_vip_privilege_name, root, attachToRoot, component);
    }

    @NonNull
    public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemNewVipPrivilegeNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemNewVipPrivilegeNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_vip_privilege_name, null, false, component);
    }

    public static ItemNewVipPrivilegeNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewVipPrivilegeNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNewVipPrivilegeNameBinding) ViewDataBinding.bind(component, view, R.layout.item_new_vip_privilege_name);
    }
}
