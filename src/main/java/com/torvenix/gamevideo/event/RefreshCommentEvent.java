package com.torvenix.gamevideo.event;

/**
 * A video's comment count changed: the video feed shows commentNum on that video.
 */
public class RefreshCommentEvent {

    private int videoId;
    private int commentNum;

    public RefreshCommentEvent(int videoId, int commentNum) {
        this.videoId = videoId;
        this.commentNum = commentNum;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
