package com.torvenix.gamevideo.bean;

import java.util.List;

/**
 * One page of the user's short-video profit records.
 */
public class GVShortVideoReturnBean {

    private List<Object> list;

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }
}
