/*
 * Adds recommendation and banner fields to an AppInfo, so an entry can be passed to the same
 * appid-keyed cache and download methods. The class has no setters or constructor, and it only
 * reads its fields. Fields such as apptype, updateinfo, btntext and the three screen strings have
 * no getter here.
 */
package com.torvenix.downframework.data.entity;

import java.util.ArrayList;

public class BmRecommendEntity extends AppInfo {
    private String title;
    private int apptype;
    private String downadress;
    private String updateinfo;
    private String appscore;
    private String bameninfo;
    private String btntext;
    private String banner;
    private String bannershow;
    /**
     * getTagList returns this list itself, not a copy, so callers share it; it is null when the
     * field was never set.
     */
    private ArrayList<BmTagEntity> tagList;
    private String breif;
    private String bamentype;
    private String content;
    private String popscreen;
    private String closescreen;
    private String openscreen;
    /** 0 or 1 an app, 2 a web page at banner, 3 a screen whose class name is banner. */
    private int iswebview;
    private String bannerImg;
    private String bannerInfo;
    private long contentlength;
    /** The gifts, a JSON array. */
    private String giftinfo;

    public String getTitle() {
        return title;
    }

    public String getDownadress() {
        return downadress;
    }

    public String getAppscore() {
        return appscore;
    }

    public String getBanner() {
        return banner;
    }

    public String getBannershow() {
        return bannershow;
    }

    public ArrayList<BmTagEntity> getTagList() {
        return tagList;
    }

    public String getBreif() {
        return breif;
    }

    public String getContent() {
        return content;
    }

    public int getIswebview() {
        return iswebview;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerInfo() {
        return bannerInfo;
    }

    public long getContentlength() {
        return contentlength;
    }

    public String getGiftinfo() {
        return giftinfo;
    }
}
