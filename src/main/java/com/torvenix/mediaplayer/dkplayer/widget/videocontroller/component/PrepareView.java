package com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvenix.pellanix.appcenter.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The player's cover before a video plays: the video's thumbnail (id thumb) and a play button
 * (id start_play) that starts it. As a control component it shows while the player is idle and
 * hides once the video plays.
 */
public class PrepareView extends FrameLayout implements IControlComponent {

    private ControlWrapper controlWrapper;
    private final ImageView startPlay;

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView thumb = new ImageView(context);
        thumb.setId(R.id.thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startPlay = new ImageView(context);
        startPlay.setId(R.id.start_play);
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(startPlay, new LayoutParams(size, size, Gravity.CENTER));
        startPlay.setOnClickListener(v -> {
            if (controlWrapper != null) {
                controlWrapper.start();
            }
        });
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == VideoView.STATE_IDLE) {
            setVisibility(VISIBLE);
            bringToFront();
            startPlay.setVisibility(VISIBLE);
        } else if (playState == VideoView.STATE_PREPARING) {
            startPlay.setVisibility(GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }
}
