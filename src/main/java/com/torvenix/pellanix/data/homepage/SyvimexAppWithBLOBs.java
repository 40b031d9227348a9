package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/**
 * An app of the older recommendation server with its long texts, as its pages hand it on (BmMoreCommentListActivity's
 * "AppDetails"): its id and name.
 */
public class SyvimexAppWithBLOBs implements Serializable {

    private long appid;
    private String appname;

    public long getAppid() {
        return appid;
    }

    public String getAppname() {
        return appname;
    }
}
