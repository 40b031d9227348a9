package com.torvenix.gamevideo.event;

/**
 * A video was tipped: the video feed shows its new tip count shangNum.
 */
public class RefreshShangEvent {

    private int videoId;
    private int shangNum;

    public RefreshShangEvent(int videoId, int shangNum) {
        this.videoId = videoId;
        this.shangNum = shangNum;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getShangNum() {
        return shangNum;
    }
}
