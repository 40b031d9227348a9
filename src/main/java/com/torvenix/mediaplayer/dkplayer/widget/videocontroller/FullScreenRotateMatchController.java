package com.torvenix.mediaplayer.dkplayer.widget.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The controller of a video that plays inline and goes full screen in the orientation that
 * matches it (setPortrait): a cover image (thumb) until the video plays, the title, a mute switch
 * (silence is the user's choice, muted at the start) and a full-screen switch; a tap shows or hides
 * them, other control components (error, complete, prepare views) can be added.
 */
public class FullScreenRotateMatchController extends GestureVideoController {

    private ImageView thumb;
    private TextView titleView;
    private ImageView muteView;
    private boolean silence = true;
    private boolean portrait;
    private boolean titleInNormal;

    public FullScreenRotateMatchController(Context context) {
        super(context);
    }

    public FullScreenRotateMatchController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        Context context = getContext();
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        muteView = new ImageView(context);
        muteView.setPadding(pad, pad, pad, pad);
        muteView.setImageResource(android.R.drawable.ic_lock_silent_mode);
        muteView.setOnClickListener(v -> {
            silence = !silence;
            muteView.setImageResource(silence ? android.R.drawable.ic_lock_silent_mode
                    : android.R.drawable.ic_lock_silent_mode_off);
            if (mControlWrapper != null) {
                mControlWrapper.setMute(silence);
            }
        });
        addView(muteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        ImageView fullScreenView = new ImageView(context);
        fullScreenView.setPadding(pad, pad, pad, pad);
        fullScreenView.setImageResource(android.R.drawable.ic_menu_crop);
        fullScreenView.setOnClickListener(v -> toggleFullScreen());
        addView(fullScreenView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** The cover shown until the video plays. */
    public ImageView getThumb() {
        return thumb;
    }

    /** Whether the user wants the video muted (true until the mute switch is turned off). */
    public boolean getSilence() {
        return silence;
    }

    /** The title; shown in full screen, and inline too when inNormal. */
    public void setTitle(String title, boolean inNormal) {
        titleView.setText(title);
        titleInNormal = inNormal;
        titleView.setVisibility(inNormal ? View.VISIBLE : View.GONE);
    }

    /** Full screen keeps the screen upright when portrait, else turns it to landscape. */
    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    @Override
    protected void toggleFullScreen() {
        if (mControlWrapper == null) return;
        if (mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            if (mActivity != null) {
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            mControlWrapper.startFullScreen();
            Activity activity = mActivity;
            if (activity != null && !portrait) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override
    protected void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        boolean full = playerState == VideoView.PLAYER_FULL_SCREEN;
        titleView.setVisibility(full || titleInNormal ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            toggleFullScreen();
            return true;
        }
        return super.onBackPressed();
    }
}
