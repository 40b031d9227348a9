package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView;

/**
 * Binding of dialog_post_comment: the prompt, the game's icon, name, score and tags, the five
 * ratings and the close button.
 */
public final class DialogPostCommentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final BmRoundCardImageView ivIcon;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final ImageView ivScore;

    @NonNull
    public final TextView tvTags;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RadioGroup rgScore;

    private DialogPostCommentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvContent = rootView.findViewById(R.id.tv_content);
        this.ivIcon = rootView.findViewById(R.id.iv_icon);
        this.tvName = rootView.findViewById(R.id.tv_name);
        this.tvScore = rootView.findViewById(R.id.tv_score);
        this.ivScore = rootView.findViewById(R.id.iv_score);
        this.tvTags = rootView.findViewById(R.id.tv_tags);
        this.ivClose = rootView.findViewById(R.id.iv_close);
        this.rgScore = rootView.findViewById(R.id.rg_score);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPostCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_post_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogPostCommentBinding((LinearLayout) root);
    }
}
