package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * An app of the older recommendation server with its long texts, as its pages hand it on (BmMoreCommentListActivity's
 * "AppDetails", BmApplicationDetailsActivity's "SyvimexAppWithBLOBs" and its detail reply): its id, kind, name, icon,
 * package and download address, size, downloads, score, diamonds (badges) and tags, its brief and long description
 * and its screenshots (comma-separated addresses).
 */
public class SyvimexAppWithBLOBs implements Serializable {
    private long appid;
    private int apptype;
    private String appname;
    private String icon;
    private String apppackagename;
    private String downadress;
    private long contentlength;
    private int downloadCount;
    private String appscore;
    private List<SyvimexDiamond> diamondList;
    private List<Tag> tagList;
    private String breif;
    private String content;
    private String imgs;

    public long getAppid() {
        return appid;
    }

    public int getApptype() {
        return apptype;
    }

    public String getAppname() {
        return appname;
    }

    public String getIcon() {
        return icon;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public String getDownadress() {
        return downadress;
    }

    public long getContentlength() {
        return contentlength;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getAppscore() {
        return appscore;
    }

    public List<SyvimexDiamond> getDiamondList() {
        return diamondList;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public String getBreif() {
        return breif;
    }

    public String getContent() {
        return content;
    }

    public String getImgs() {
        return imgs;
    }
}
