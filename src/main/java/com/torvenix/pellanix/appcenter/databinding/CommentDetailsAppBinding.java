package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * The views of comment_details_app that the code reads. Instances come from
 * CommentDetailsAppBindingImpl through DataBinderMapperImpl.
 */
public abstract class CommentDetailsAppBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivUserHead;

    @NonNull
    public final android.widget.TextView tvUserName;

    @NonNull
    public final android.widget.TextView tvCommentContent;

    @NonNull
    public final android.widget.TextView tvCommentTime;

    @NonNull
    public final android.widget.TextView tvPraiseCount;

    @NonNull
    public final android.widget.TextView tvReplyCount;

    protected CommentDetailsAppBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivUserHead, android.widget.TextView tvUserName, android.widget.TextView tvCommentContent, android.widget.TextView tvCommentTime, android.widget.TextView tvPraiseCount, android.widget.TextView tvReplyCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserHead = ivUserHead;
        this.tvUserName = tvUserName;
        this.tvCommentContent = tvCommentContent;
        this.tvCommentTime = tvCommentTime;
        this.tvPraiseCount = tvPraiseCount;
        this.tvReplyCount = tvReplyCount;
    }

    @NonNull
    public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.comment_details_app, root, attachToRoot);
    }

    @NonNull
    public static CommentDetailsAppBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.comment_details_app, null, false);
    }

    public static CommentDetailsAppBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
