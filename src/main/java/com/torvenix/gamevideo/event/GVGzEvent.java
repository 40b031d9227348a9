package com.torvenix.gamevideo.event;

/**
 * A user was followed (follow true) or unfollowed: the video feed updates that uploader's follow button.
 */
public class GVGzEvent {

    private String userId;
    private boolean follow;

    public GVGzEvent(String userId, boolean follow) {
        this.userId = userId;
        this.follow = follow;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isFollow() {
        return follow;
    }
}
