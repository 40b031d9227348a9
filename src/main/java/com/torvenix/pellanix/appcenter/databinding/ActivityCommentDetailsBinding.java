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
 * The views of activity_comment_details that the code reads. Instances come from
 * ActivityCommentDetailsBindingImpl through DataBinderMapperImpl.
 */
public abstract class ActivityCommentDetailsBinding extends ViewDataBinding {

    protected ActivityCommentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_comment_details, root, attachToRoot);
    }

    @NonNull
    public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_comment_details, null, false);
    }

    public static ActivityCommentDetailsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
