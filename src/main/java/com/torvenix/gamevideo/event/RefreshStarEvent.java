package com.torvenix.gamevideo.event;

/**
 * A video's praise count changed elsewhere: the video feed shows starNum on that video.
 */
public class RefreshStarEvent {

    private int videoId;
    private int starNum;

    public RefreshStarEvent(int videoId, int starNum) {
        this.videoId = videoId;
        this.starNum = starNum;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getStarNum() {
        return starNum;
    }
}
