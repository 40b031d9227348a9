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
 * The views of activity_post_comment that the code reads. Instances come from
 * ActivityPostCommentBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityPostCommentBinding extends ViewDataBinding {

    protected ActivityPostCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_post_comment, root, attachToRoot);
    }

    @NonNull
    public static ActivityPostCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_post_comment, null, false);
    }

    public static ActivityPostCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
