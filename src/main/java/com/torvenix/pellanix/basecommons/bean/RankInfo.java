package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A title (rank) the user holds: name, description, image and link.
 */
public class RankInfo implements Serializable {

    private String name;
    private String desc;
    private String openImg;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOpenImg() {
        return openImg;
    }

    public void setOpenImg(String openImg) {
        this.openImg = openImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
