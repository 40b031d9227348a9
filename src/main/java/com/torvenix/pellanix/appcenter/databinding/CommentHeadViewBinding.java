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
 * The views of comment_head_view that the code reads. Instances come from
 * CommentHeadViewBindingImpl through DataBinderMapperImpl.
 */
public abstract class CommentHeadViewBinding extends ViewDataBinding {

    protected CommentHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.comment_head_view, root, attachToRoot);
    }

    @NonNull
    public static CommentHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.comment_head_view, null, false);
    }

    public static CommentHeadViewBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
