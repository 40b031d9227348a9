package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class BmHomeAppInfoEntity {

    private int dataId;
    private String backgroundUrl;
    private String name;
    private List<String> jumpUrl;
    private String filter;
    private String describe;
    private String id;
    private String leftTitle;
    private String middleTitle;
    private String rightTitle;
    private String icon;
    private String jumpType;
    private int speed;

    public int getDataId() {
        return dataId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getName() {
        return name;
    }

    public List<String> getJumpUrl() {
        return jumpUrl;
    }

    public String getFilter() {
        return filter;
    }

    public String getDescribe() {
        return describe;
    }

    public String getId() {
        return id;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getMiddleTitle() {
        return middleTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getJumpType() {
        return jumpType;
    }

    public int getSpeed() {
        return speed;
    }

}
