package com.torvenix.pellanix.data.model.task;

import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;

import java.util.List;

public class ModePageUnclaimedPeasInfo extends Message {

    private List<UnclaimedPeasInfo> content;
    private int pages;

    public ModePageUnclaimedPeasInfo() {
    }

    public ModePageUnclaimedPeasInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public List<UnclaimedPeasInfo> getContent() {
        return content;
    }

    public int getPages() {
        return pages;
    }

}
