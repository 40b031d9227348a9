package com.torvenix.pellanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenix.pellanix.R;

/**
 * Binding of dialog_high_quality_comment_reward: the reward text, the claim button and the close
 * button.
 */
public final class DialogHighQualityCommentRewardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView ivClaimRewards;

    @NonNull
    public final ImageView ivClose;

    private DialogHighQualityCommentRewardBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.tvContent = rootView.findViewById(R.id.tv_content);
        this.ivClaimRewards = rootView.findViewById(R.id.iv_claim_rewards);
        this.ivClose = rootView.findViewById(R.id.iv_close);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHighQualityCommentRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_high_quality_comment_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogHighQualityCommentRewardBinding((LinearLayout) root);
    }
}
