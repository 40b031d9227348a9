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

/** Binding of dialog_custom_avatar (the data-binding build generates this class from the layout). */
public abstract class DialogCustomAvatarBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView dialogClose;
    @NonNull
    public final android.widget.LinearLayout selectDefaultDialog;
    @NonNull
    public final android.widget.LinearLayout llUploadHeadDialog;
    @NonNull
    public final android.widget.TextView tvAuditLimit;
    @NonNull
    public final android.widget.RelativeLayout rlRegulations;

    protected DialogCustomAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dialogClose, android.widget.LinearLayout selectDefaultDialog, android.widget.LinearLayout llUploadHeadDialog, android.widget.TextView tvAuditLimit, android.widget.RelativeLayout rlRegulations) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.selectDefaultDialog = selectDefaultDialog;
        this.llUploadHeadDialog = llUploadHeadDialog;
        this.tvAuditLimit = tvAuditLimit;
        this.rlRegulations = rlRegulations;
    }

    @NonNull
    public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogCustomAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_avatar, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCustomAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogCustomAvatarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_custom_avatar, null, false, component);
    }

    public static DialogCustomAvatarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCustomAvatarBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCustomAvatarBinding) ViewDataBinding.bind(component, view, R.layout.dialog_custom_avatar);
    }
}
