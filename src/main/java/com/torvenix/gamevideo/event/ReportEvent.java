package com.torvenix.gamevideo.event;

/**
 * The user reported a video: the video feed takes it out of the list.
 */
public class ReportEvent {

    private int videoId;

    public ReportEvent(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }
}
