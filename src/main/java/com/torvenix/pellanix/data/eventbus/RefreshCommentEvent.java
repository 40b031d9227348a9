package com.torvenix.pellanix.data.eventbus;

import com.torvenix.pellanix.data.model.Message;

public class RefreshCommentEvent extends Message {

    public boolean refresh;
    public int addCommentSize;
    public int position;
    public boolean isHostStar;

    public RefreshCommentEvent() {
    }

    public RefreshCommentEvent(boolean requestSuccess) {
        super(requestSuccess);
    }

}
