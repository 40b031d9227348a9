package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;

/**
 * 广告游戏详情页的视频：地址、封面与画面宽高（宽不小于高时按竖屏全屏）
 */
public class VideoEntity implements Serializable {

    private String url;
    private String cover_url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
