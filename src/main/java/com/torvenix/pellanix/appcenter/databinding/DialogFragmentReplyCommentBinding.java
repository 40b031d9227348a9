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
 * The views of dialog_fragment_reply_comment that the code reads. Instances come from
 * DialogFragmentReplyCommentBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogFragmentReplyCommentBinding extends ViewDataBinding {

    protected DialogFragmentReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogFragmentReplyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_reply_comment, root, attachToRoot);
    }

    @NonNull
    public static DialogFragmentReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_reply_comment, null, false);
    }

    public static DialogFragmentReplyCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
