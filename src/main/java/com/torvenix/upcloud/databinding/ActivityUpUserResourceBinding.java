package com.torvenix.upcloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.upcloud.R;

/**
 * Binding of activity_up_user_resource: an UP user's page, with the user's head, the resource search and the list.
 */
public abstract class ActivityUpUserResourceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView back;

    @NonNull
    public final android.widget.ImageView ivBgAvatar;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.ImageView ivAvatarInReview;

    @NonNull
    public final android.widget.TextView tvNicknameEdit;

    @NonNull
    public final android.widget.TextView tvV;

    @NonNull
    public final android.widget.ImageView ivVipLabel;

    @NonNull
    public final android.widget.ImageView ivNicknameEdit;

    @NonNull
    public final android.widget.TextView tvReport;

    @NonNull
    public final android.widget.TextView tvUserLabel;

    @NonNull
    public final android.widget.EditText edtSearch;

    @NonNull
    public final android.widget.ImageView btnClose;

    @NonNull
    public final android.widget.ImageView ivSearch;

    protected ActivityUpUserResourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView back, android.widget.ImageView ivBgAvatar, android.widget.ImageView ivAvatar, android.widget.ImageView ivAvatarInReview, android.widget.TextView tvNicknameEdit, android.widget.TextView tvV, android.widget.ImageView ivVipLabel, android.widget.ImageView ivNicknameEdit, android.widget.TextView tvReport, android.widget.TextView tvUserLabel, android.widget.EditText edtSearch, android.widget.ImageView btnClose, android.widget.ImageView ivSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.ivBgAvatar = ivBgAvatar;
        this.ivAvatar = ivAvatar;
        this.ivAvatarInReview = ivAvatarInReview;
        this.tvNicknameEdit = tvNicknameEdit;
        this.tvV = tvV;
        this.ivVipLabel = ivVipLabel;
        this.ivNicknameEdit = ivNicknameEdit;
        this.tvReport = tvReport;
        this.tvUserLabel = tvUserLabel;
        this.edtSearch = edtSearch;
        this.btnClose = btnClose;
        this.ivSearch = ivSearch;
    }

    @NonNull
    public static ActivityUpUserResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityUpUserResourceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_up_user_resource, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpUserResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpUserResourceBinding bind(@NonNull View view) {
        return (ActivityUpUserResourceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_up_user_resource);
    }
}
