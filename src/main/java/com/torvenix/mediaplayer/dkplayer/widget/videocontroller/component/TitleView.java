package com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The video's title across the top of the player, shown with the other controls while the player
 * is full screen; setTitle names the video.
 */
public class TitleView extends FrameLayout implements IControlComponent {

    private final TextView title;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(0x80000000);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setSingleLine(true);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        if (getTag() != null) {
            setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE || playState == VideoView.STATE_ERROR
                || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }

    /** The title shows only in full screen; the tag marks that state for onVisibilityChanged. */
    @Override
    public void onPlayerStateChanged(int playerState) {
        boolean fullScreen = playerState == VideoView.PLAYER_FULL_SCREEN;
        setTag(fullScreen ? Boolean.TRUE : null);
        if (!fullScreen) {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        if (isLocked) {
            setVisibility(GONE);
        }
    }
}
