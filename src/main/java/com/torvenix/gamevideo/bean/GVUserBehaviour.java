package com.torvenix.gamevideo.bean;

import java.util.List;

/**
 * The server's record of what the user has been shown; the feed sends it back (as JSON) with the
 * next page request.
 */
public class GVUserBehaviour {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
