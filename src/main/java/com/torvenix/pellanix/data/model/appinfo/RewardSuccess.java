package com.torvenix.pellanix.data.model.appinfo;

/**
 * EventBus event posted after a share reward has been given (SharingApplicationActivity posts it
 * with its source, "userShare"); the share detail screen reloads on it.
 */
public class RewardSuccess {

    private final String source;

    public RewardSuccess(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
