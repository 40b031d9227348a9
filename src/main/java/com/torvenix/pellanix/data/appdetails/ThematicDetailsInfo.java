package com.torvenix.pellanix.data.appdetails;

public class ThematicDetailsInfo {

    private String name;
    private int dataId;
    private String backgroundUrl;
    private String describe;

    public String getName() {
        return name;
    }

    public int getDataId() {
        return dataId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getDescribe() {
        return describe;
    }

}
