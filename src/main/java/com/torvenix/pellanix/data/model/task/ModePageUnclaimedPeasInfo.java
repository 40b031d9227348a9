package com.torvenix.pellanix.data.model.task;

import com.torvenix.pellanix.data.model.Message;

public class ModePageUnclaimedPeasInfo extends Message {

    private String content;
    private int pages;

    public ModePageUnclaimedPeasInfo() {
    }

    public ModePageUnclaimedPeasInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public String getContent() {
        return content;
    }

    public int getPages() {
        return pages;
    }

}
