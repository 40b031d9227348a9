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
 * The views of comment_reply_head that the code reads. Instances come from
 * CommentReplyHeadBindingImpl through DataBinderMapperImpl.
 */
public abstract class CommentReplyHeadBinding extends ViewDataBinding {

    protected CommentReplyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.comment_reply_head, root, attachToRoot);
    }

    @NonNull
    public static CommentReplyHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.comment_reply_head, null, false);
    }

    public static CommentReplyHeadBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
