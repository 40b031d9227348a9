package com.torvenix.gamevideo.event;

/**
 * The user praised (star true) or took back the praise of a video: the video feed toggles its heart and count.
 */
public class RefreshVidStarEvent {

    private int videoId;
    private boolean star;

    public RefreshVidStarEvent(int videoId, boolean star) {
        this.videoId = videoId;
        this.star = star;
    }

    public int getVideoId() {
        return videoId;
    }

    public boolean isStar() {
        return star;
    }
}
