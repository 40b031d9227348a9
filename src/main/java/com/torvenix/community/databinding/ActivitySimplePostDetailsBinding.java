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
 * Binding of activity_simple_post_details: the post details page (back button, author row, section row, title, HTML content, time, IP, browse count).
 */
public abstract class ActivitySimplePostDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ibBack;

    @NonNull
    public final android.widget.RelativeLayout rlContent;

    @NonNull
    public final android.widget.ScrollView svContent;

    @NonNull
    public final android.widget.LinearLayout llContent;

    @NonNull
    public final android.widget.LinearLayout llUserInfo;

    @NonNull
    public final android.widget.ImageView ivAvatar;

    @NonNull
    public final android.widget.TextView tvNickname;

    @NonNull
    public final android.widget.ImageView ivVipLabel;

    @NonNull
    public final android.widget.TextView tvUserLevel;

    @NonNull
    public final android.widget.ImageView ivMedal;

    @NonNull
    public final android.widget.TextView tvIdentity;

    @NonNull
    public final android.widget.LinearLayout llPlate;

    @NonNull
    public final android.widget.ImageView ivPlateIcon;

    @NonNull
    public final android.widget.TextView tvPlateName;

    @NonNull
    public final android.widget.TextView tvTitle;

    @NonNull
    public final com.torvenix.community.widget.HtmlContentWebView webContent;

    @NonNull
    public final android.widget.TextView tvCreateTime;

    @NonNull
    public final android.widget.TextView tvIpAddress;

    @NonNull
    public final android.widget.TextView tvBrowseCount;

    protected ActivitySimplePostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ibBack,
            android.widget.RelativeLayout rlContent,
            android.widget.ScrollView svContent,
            android.widget.LinearLayout llContent,
            android.widget.LinearLayout llUserInfo,
            android.widget.ImageView ivAvatar,
            android.widget.TextView tvNickname,
            android.widget.ImageView ivVipLabel,
            android.widget.TextView tvUserLevel,
            android.widget.ImageView ivMedal,
            android.widget.TextView tvIdentity,
            android.widget.LinearLayout llPlate,
            android.widget.ImageView ivPlateIcon,
            android.widget.TextView tvPlateName,
            android.widget.TextView tvTitle,
            com.torvenix.community.widget.HtmlContentWebView webContent,
            android.widget.TextView tvCreateTime,
            android.widget.TextView tvIpAddress,
            android.widget.TextView tvBrowseCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.rlContent = rlContent;
        this.svContent = svContent;
        this.llContent = llContent;
        this.llUserInfo = llUserInfo;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivVipLabel = ivVipLabel;
        this.tvUserLevel = tvUserLevel;
        this.ivMedal = ivMedal;
        this.tvIdentity = tvIdentity;
        this.llPlate = llPlate;
        this.ivPlateIcon = ivPlateIcon;
        this.tvPlateName = tvPlateName;
        this.tvTitle = tvTitle;
        this.webContent = webContent;
        this.tvCreateTime = tvCreateTime;
        this.tvIpAddress = tvIpAddress;
        this.tvBrowseCount = tvBrowseCount;
    }

    @NonNull
    public static ActivitySimplePostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySimplePostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivitySimplePostDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_simple_post_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySimplePostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySimplePostDetailsBinding bind(@NonNull View view) {
        return (ActivitySimplePostDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_simple_post_details);
    }
}
