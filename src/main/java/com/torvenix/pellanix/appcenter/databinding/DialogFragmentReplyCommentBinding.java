package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

/**
 * The views of dialog_fragment_reply_comment (the reply box: picked photos, the text, the picture
 * button and the send button), in the order DialogFragmentReplyCommentBindingImpl hands them over.
 * The photo strip is the forum's MultiPickResultView, held here as the View it is.
 */
public abstract class DialogFragmentReplyCommentBinding extends ViewDataBinding {

    @NonNull
    public final View commentDetailPhotoPicker;

    @NonNull
    public final AppCompatEditText etDialogReply;

    @NonNull
    public final AppCompatImageView ivSelectPicture;

    @NonNull
    public final AppCompatButton tvPostComments;

    protected DialogFragmentReplyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View commentDetailPhotoPicker, AppCompatEditText etDialogReply,
            AppCompatImageView ivSelectPicture, AppCompatButton tvPostComments) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentDetailPhotoPicker = commentDetailPhotoPicker;
        this.etDialogReply = etDialogReply;
        this.ivSelectPicture = ivSelectPicture;
        this.tvPostComments = tvPostComments;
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
