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
 * The views of dialog_fragment_illuminate_comment that the code reads. Instances come from
 * DialogFragmentIlluminateCommentBindingImpl through DataBinderMapperImpl.
 */
public abstract class DialogFragmentIlluminateCommentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvChoiceReply;

    @NonNull
    public final android.widget.TextView tvDivineCommentary;

    @NonNull
    public final View viewDivineCommentary;

    @NonNull
    public final android.widget.TextView tvEssenceComments;

    @NonNull
    public final android.widget.TextView tvSelectedReplies;

    @NonNull
    public final android.widget.TextView tvCancelIllumination;

    @NonNull
    public final View viewCancelIllumination;

    @NonNull
    public final android.widget.TextView tvCommentRules;

    @NonNull
    public final android.widget.ImageView ivClose;

    protected DialogFragmentIlluminateCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvChoiceReply, android.widget.TextView tvDivineCommentary, View viewDivineCommentary, android.widget.TextView tvEssenceComments, android.widget.TextView tvSelectedReplies, android.widget.TextView tvCancelIllumination, View viewCancelIllumination, android.widget.TextView tvCommentRules, android.widget.ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvChoiceReply = tvChoiceReply;
        this.tvDivineCommentary = tvDivineCommentary;
        this.viewDivineCommentary = viewDivineCommentary;
        this.tvEssenceComments = tvEssenceComments;
        this.tvSelectedReplies = tvSelectedReplies;
        this.tvCancelIllumination = tvCancelIllumination;
        this.viewCancelIllumination = viewCancelIllumination;
        this.tvCommentRules = tvCommentRules;
        this.ivClose = ivClose;
    }

    @NonNull
    public static DialogFragmentIlluminateCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_illuminate_comment, root, attachToRoot);
    }

    @NonNull
    public static DialogFragmentIlluminateCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_illuminate_comment, null, false);
    }

    public static DialogFragmentIlluminateCommentBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
