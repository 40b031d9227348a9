package com.torvenix.gamevideo.event;

/**
 * Posted after "not interested" succeeds: the feed drops the video at this position.
 */
public class InterestRefreshEvent {

    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
