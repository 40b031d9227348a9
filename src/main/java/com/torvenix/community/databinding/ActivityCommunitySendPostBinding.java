package com.torvenix.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvenix.community.R;

/**
 * Binding of activity_community_send_post: the post composer (back, draft, publish, section, title, quoted resource,
 * rich editor, image and video buttons, the sheet's game, activity and post buttons).
 */
public abstract class ActivityCommunitySendPostBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivSendPostBack;

    @NonNull
    public final android.widget.TextView tvSendPostDraft;

    @NonNull
    public final android.widget.TextView tvSendPostPublish;

    @NonNull
    public final android.widget.TextView tvSendPostPlate;

    @NonNull
    public final android.widget.EditText etSendPostTitle;

    @NonNull
    public final android.widget.TextView tvSendPostQuote;

    @NonNull
    public final jp.wasabeef.richeditor.RichEditor richEditor;

    @NonNull
    public final android.widget.ImageView ivSendPostImage;

    @NonNull
    public final android.widget.ImageView ivSendPostVideo;

    @NonNull
    public final android.widget.TextView tvSendPostGame;

    @NonNull
    public final android.widget.TextView tvSendPostActivity;

    @NonNull
    public final android.widget.TextView tvSendPostPost;

    protected ActivityCommunitySendPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView ivSendPostBack,
            android.widget.TextView tvSendPostDraft,
            android.widget.TextView tvSendPostPublish,
            android.widget.TextView tvSendPostPlate,
            android.widget.EditText etSendPostTitle,
            android.widget.TextView tvSendPostQuote,
            jp.wasabeef.richeditor.RichEditor richEditor,
            android.widget.ImageView ivSendPostImage,
            android.widget.ImageView ivSendPostVideo,
            android.widget.TextView tvSendPostGame,
            android.widget.TextView tvSendPostActivity,
            android.widget.TextView tvSendPostPost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSendPostBack = ivSendPostBack;
        this.tvSendPostDraft = tvSendPostDraft;
        this.tvSendPostPublish = tvSendPostPublish;
        this.tvSendPostPlate = tvSendPostPlate;
        this.etSendPostTitle = etSendPostTitle;
        this.tvSendPostQuote = tvSendPostQuote;
        this.richEditor = richEditor;
        this.ivSendPostImage = ivSendPostImage;
        this.ivSendPostVideo = ivSendPostVideo;
        this.tvSendPostGame = tvSendPostGame;
        this.tvSendPostActivity = tvSendPostActivity;
        this.tvSendPostPost = tvSendPostPost;
    }

    @NonNull
    public static ActivityCommunitySendPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActivityCommunitySendPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_community_send_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommunitySendPostBinding bind(@NonNull View view) {
        return (ActivityCommunitySendPostBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_community_send_post);
    }
}
