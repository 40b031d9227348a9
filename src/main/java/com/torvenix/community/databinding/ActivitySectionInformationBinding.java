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
 * Binding of activity_section_information: the section details page (cover, icon, name, post count, introduction and its editor, moderator list, moderator recruiting entry) under a title bar that fades in on scroll.
 */
public abstract class ActivitySectionInformationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout rlTitleBar;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final android.widget.TextView tvEdit;

    @NonNull
    public final android.widget.ImageView ivUploadCover;

    @NonNull
    public final android.widget.FrameLayout flContent;

    @NonNull
    public final com.torvenix.pellanix.basecommons.view.GradationScrollView svSection;

    @NonNull
    public final android.widget.ImageView ivCover;

    @NonNull
    public final android.widget.ImageView ivIcon;

    @NonNull
    public final android.widget.TextView tvName;

    @NonNull
    public final android.widget.TextView tvPostCount;

    @NonNull
    public final android.widget.TextView tvContent;

    @NonNull
    public final android.widget.EditText etContent;

    @NonNull
    public final android.widget.ImageView ivApplyModerator;

    @NonNull
    public final android.widget.LinearLayout llModerators;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvModerators;

    protected ActivitySectionInformationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.RelativeLayout rlTitleBar,
            android.widget.ImageView ivBack,
            android.widget.TextView tvTitle,
            android.widget.TextView tvEdit,
            android.widget.ImageView ivUploadCover,
            android.widget.FrameLayout flContent,
            com.torvenix.pellanix.basecommons.view.GradationScrollView svSection,
            android.widget.ImageView ivCover,
            android.widget.ImageView ivIcon,
            android.widget.TextView tvName,
            android.widget.TextView tvPostCount,
            android.widget.TextView tvContent,
            android.widget.EditText etContent,
            android.widget.ImageView ivApplyModerator,
            android.widget.LinearLayout llModerators,
            androidx.recyclerview.widget.RecyclerView rvModerators) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlTitleBar = rlTitleBar;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.tvEdit = tvEdit;
        this.ivUploadCover = ivUploadCover;
        this.flContent = flContent;
        this.svSection = svSection;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvPostCount = tvPostCount;
        this.tvContent = tvContent;
        this.etContent = etContent;
        this.ivApplyModerator = ivApplyModerator;
        this.llModerators = llModerators;
        this.rvModerators = rvModerators;
    }

    @NonNull
    public static ActivitySectionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySectionInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySectionInformationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_section_information, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySectionInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySectionInformationBinding bind(@NonNull View view) {
        return (ActivitySectionInformationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_section_information);
    }
}
