package com.torvenix.gamevideo.bean;

/**
 * One report reason offered on the video report screen: its dictionary id (sent back with the
 * report) and its text.
 */
public class GVReportShareBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
