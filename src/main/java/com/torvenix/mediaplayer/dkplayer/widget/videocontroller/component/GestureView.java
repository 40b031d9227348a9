package com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IGestureComponent;

/**
 * What a slide on the player changes, in its middle while the finger moves: the position it
 * seeks to, or the brightness or volume in percent.
 */
public class GestureView extends FrameLayout implements IGestureComponent {

    private final TextView text;

    public GestureView(Context context) {
        this(context, null);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        text = new TextView(context);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0x99000000);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onStartSlide() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onStopSlide() {
        setVisibility(GONE);
    }

    @Override
    public void onPositionChange(int slidePosition, int currentPosition, int duration) {
        text.setText(String.format(Locale.ROOT, "%s / %s", time(slidePosition), time(duration)));
    }

    @Override
    public void onBrightnessChange(int percent) {
        text.setText("亮度 " + percent + "%");
    }

    @Override
    public void onVolumeChange(int percent) {
        text.setText("音量 " + percent + "%");
    }

    private static String time(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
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
    }

    @Override
    public void onPlayStateChanged(int playState) {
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
