package com.torvenix.mediaplayer.dkplayer;

import android.content.Context;
import android.util.AttributeSet;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * The app's video player view: DKPlayer's VideoView, used by the game detail header, the new-game
 * reservation page and the short-video list (url, mute, controller, scale type, full screen).
 */
public class BmVideoView extends VideoView {

    public BmVideoView(Context context) {
        super(context);
    }

    public BmVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BmVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
