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
 * The views of dialog_comment_illuminate that the code reads. Instances come from
 * DialogCommentIlluminateBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogCommentIlluminateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView n;

    protected DialogCommentIlluminateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView n) {
        super(_bindingComponent, _root, _localFieldCount);
        this.n = n;
    }

    @NonNull
    public static DialogCommentIlluminateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_comment_illuminate, root, attachToRoot);
    }

    @NonNull
    public static DialogCommentIlluminateBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_comment_illuminate, null, false);
    }

    public static DialogCommentIlluminateBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
