package com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The bottom bar of a video on demand: play/pause, the progress (dragging it seeks) and the
 * full-screen switch; it shows and hides with the controller while the video plays.
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {

    private ControlWrapper controlWrapper;
    private final ImageView play;
    private final SeekBar progress;
    private boolean dragging;

    public VodControlView(Context context) {
        this(context, null);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x80000000);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        play.setOnClickListener(v -> {
            if (controlWrapper != null) controlWrapper.togglePlay();
        });
        bar.addView(play, new LinearLayout.LayoutParams(size, size));
        progress = new SeekBar(context);
        progress.setOnSeekBarChangeListener(this);
        bar.addView(progress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView fullScreen = new ImageView(context);
        fullScreen.setImageResource(android.R.drawable.ic_menu_crop);
        fullScreen.setOnClickListener(v -> {
            if (controlWrapper != null) controlWrapper.toggleFullScreen();
        });
        bar.addView(fullScreen, new LinearLayout.LayoutParams(size, size));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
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
        setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_PLAYBACK_COMPLETED:
            case VideoView.STATE_ERROR:
                setVisibility(GONE);
                progress.setProgress(0);
                break;
            case VideoView.STATE_PLAYING:
                play.setImageResource(android.R.drawable.ic_media_pause);
                if (controlWrapper != null) controlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
                play.setImageResource(android.R.drawable.ic_media_play);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
        if (dragging || duration <= 0) return;
        progress.setMax(duration);
        progress.setProgress(position);
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        onVisibilityChanged(!isLocked, null);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        dragging = true;
        if (controlWrapper != null) controlWrapper.stopProgress();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        dragging = false;
        if (controlWrapper != null) {
            controlWrapper.seekTo(seekBar.getProgress());
            controlWrapper.startProgress();
        }
    }
}
