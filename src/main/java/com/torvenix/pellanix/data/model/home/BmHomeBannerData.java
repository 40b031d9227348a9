package com.torvenix.pellanix.data.model.home;

/**
 * One banner entry: its picture, its name and the page it opens (jumpUrl, opened as jumpType says).
 */
public class BmHomeBannerData {
    private String name;
    private String imgUrl;
    private String jumpUrl;
    private int jumpType;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }
}
