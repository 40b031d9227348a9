/*
 * Holds typed references to the bottom bar of the comment reply include layout: its root, a
 * picture-select image and a post-comments text. It supplies static inflate and bind entry points
 * keyed to R.layout.include_comment_reply_bottom. The overloads without a component fill in
 * DataBindingUtil's default component before delegating. The component-taking overloads call
 * inflateInternal, or bind for a view already inflated elsewhere. The implementing subclass hands
 * over the located views through the constructor.
 */
package com.torvenix.pellanix.appcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.pellanix.appcenter.R;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class IncludeCommentReplyBottomBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView selectPictureImage;

    @NonNull
    public final AppCompatTextView postCommentsText;

    // Parameters arrive as root, image, then text; postCommentssText is stored in the
    // postCommentsText field.
    public IncludeCommentReplyBottomBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView selectPictureImage, AppCompatTextView postCommentssText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.selectPictureImage = selectPictureImage;
        this.postCommentsText = postCommentssText;
    }

    @NonNull
    public static IncludeCommentReplyBottomBinding inflateLayout(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default component.
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static IncludeCommentReplyBottomBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds the default component.
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeCommentReplyBottomBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes this layout id resolves to this binding's implementation; a non-null
        // root with attachToRoot false only provides layout parameters.
        return (IncludeCommentReplyBottomBinding) inflateInternal(inflater, R.layout.include_comment_reply_bottom, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IncludeCommentReplyBottomBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attachment.
        return (IncludeCommentReplyBottomBinding) inflateInternal(inflater, R.layout.include_comment_reply_bottom, null, false, component);
    }

    public static IncludeCommentReplyBottomBinding bindView(@NonNull View view) {
        // For a view already inflated from this layout; wraps it without inflating.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static IncludeCommentReplyBottomBinding bindView(@NonNull View view, @Nullable Object component) {
        return (IncludeCommentReplyBottomBinding) bind(component, view, R.layout.include_comment_reply_bottom);
    }
}
