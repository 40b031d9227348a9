package com.torvenix.pellanix.basecommons.bean.community;

import java.io.Serializable;

/**
 * A post label (notice type) to pick when writing a post; flag marks the chosen one.
 */
public class CommunityNoticeEntity implements Serializable {

    private int type;
    private String name;
    private String color;
    private boolean flag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
