package com.torvenix.pellanix.data.entity;

import java.io.Serializable;

public class ExRecommendEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String downadress;
    private int iswebview;
    private String appname;
    private String breif;
    private String icon;
    private String contentlength;
    private String apppackagename;
    private String bameninfo;
    private String title;
    private String appSize;
    private String content;
    private String bannershow;
    private String giftinfo;
    private String banner;

    public String getDownadress() {
        return downadress;
    }

    public int getIswebview() {
        return iswebview;
    }

    public String getAppname() {
        return appname;
    }

    public String getBreif() {
        return breif;
    }

    public String getIcon() {
        return icon;
    }

    public String getContentlength() {
        return contentlength;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public String getBameninfo() {
        return bameninfo;
    }

    public String getTitle() {
        return title;
    }

    public String getAppSize() {
        return appSize;
    }

    public String getContent() {
        return content;
    }

    public String getBannershow() {
        return bannershow;
    }

    public String getGiftinfo() {
        return giftinfo;
    }

    public String getBanner() {
        return banner;
    }

}
