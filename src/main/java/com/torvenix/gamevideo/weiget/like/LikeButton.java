package com.torvenix.gamevideo.weiget.like;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A heart that a tap turns on or off: it shows the liked or the unliked drawable and tells its
 * {@link OnLikeListener} which way it went.
 */
public class LikeButton extends AppCompatImageView {

    private boolean liked;
    @DrawableRes
    private int likeDrawableRes;
    @DrawableRes
    private int unlikeDrawableRes;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            setLiked(!liked);
            if (onLikeListener == null) return;
            if (liked) {
                onLikeListener.liked(this);
            } else {
                onLikeListener.unLiked(this);
            }
        });
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        showIcon();
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLikeDrawableRes(@DrawableRes int resId) {
        likeDrawableRes = resId;
        showIcon();
    }

    public void setUnlikeDrawableRes(@DrawableRes int resId) {
        unlikeDrawableRes = resId;
        showIcon();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    private void showIcon() {
        int resId = liked ? likeDrawableRes : unlikeDrawableRes;
        if (resId != 0) setImageResource(resId);
    }
}
