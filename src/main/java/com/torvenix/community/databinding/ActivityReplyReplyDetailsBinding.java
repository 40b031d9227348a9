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
 * Binding of activity_reply_reply_details: a reply's details page (back, author row, reply text, like, the way back to its post and comment, the reply box).
 */
public abstract class ActivityReplyReplyDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ibBack;
    @NonNull
    public final android.widget.TextView tvReport;
    @NonNull
    public final android.widget.RelativeLayout rlContent;
    @NonNull
    public final android.widget.RelativeLayout rlUserInfo;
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
    public final android.widget.TextView tvLabel;
    @NonNull
    public final com.torvenix.community.widget.HtmlContentWebView webContent;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.TextView tvIpAddress;
    @NonNull
    public final android.widget.ImageView ivGodComment;
    @NonNull
    public final android.widget.TextView tvBmdCount;
    @NonNull
    public final android.widget.TextView tvOriginalPost;
    @NonNull
    public final android.widget.TextView tvOriginalComment;
    @NonNull
    public final android.widget.TextView tvReply;
    @NonNull
    public final android.widget.RelativeLayout rlUpvote;
    @NonNull
    public final android.widget.ImageView ivUpvote;
    @NonNull
    public final android.widget.TextView tvUpvoteCount;

    protected ActivityReplyReplyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ibBack,
            android.widget.TextView tvReport,
            android.widget.RelativeLayout rlContent,
            android.widget.RelativeLayout rlUserInfo,
            android.widget.ImageView ivAvatar,
            android.widget.TextView tvNickname,
            android.widget.ImageView ivVipLabel,
            android.widget.TextView tvUserLevel,
            android.widget.ImageView ivMedal,
            android.widget.TextView tvIdentity,
            android.widget.TextView tvLabel,
            com.torvenix.community.widget.HtmlContentWebView webContent,
            android.widget.TextView tvCreateTime,
            android.widget.TextView tvIpAddress,
            android.widget.ImageView ivGodComment,
            android.widget.TextView tvBmdCount,
            android.widget.TextView tvOriginalPost,
            android.widget.TextView tvOriginalComment,
            android.widget.TextView tvReply,
            android.widget.RelativeLayout rlUpvote,
            android.widget.ImageView ivUpvote,
            android.widget.TextView tvUpvoteCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ibBack = ibBack;
        this.tvReport = tvReport;
        this.rlContent = rlContent;
        this.rlUserInfo = rlUserInfo;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
        this.ivVipLabel = ivVipLabel;
        this.tvUserLevel = tvUserLevel;
        this.ivMedal = ivMedal;
        this.tvIdentity = tvIdentity;
        this.tvLabel = tvLabel;
        this.webContent = webContent;
        this.tvCreateTime = tvCreateTime;
        this.tvIpAddress = tvIpAddress;
        this.ivGodComment = ivGodComment;
        this.tvBmdCount = tvBmdCount;
        this.tvOriginalPost = tvOriginalPost;
        this.tvOriginalComment = tvOriginalComment;
        this.tvReply = tvReply;
        this.rlUpvote = rlUpvote;
        this.ivUpvote = ivUpvote;
        this.tvUpvoteCount = tvUpvoteCount;
    }

    @NonNull
    public static ActivityReplyReplyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityReplyReplyDetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_reply_reply_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReplyReplyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityReplyReplyDetailsBinding bind(@NonNull View view) {
        return (ActivityReplyReplyDetailsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_reply_reply_details);
    }
}
