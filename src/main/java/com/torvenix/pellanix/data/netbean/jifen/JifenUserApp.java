package com.torvenix.pellanix.data.netbean.jifen;

/**
 * 积分推荐列表里的一个应用：下载地址、名称、图标、包名、简介、评分和大小，juaAppid 是它在积分任务里的应用 id。
 */
public class JifenUserApp {

    private Integer juaAppid;
    private String appname;
    private String icon;
    private String apppackagename;
    private String downadress;
    private String breif;
    private String appscore;
    private long contentLength;

    public Integer getJuaAppid() {
        return juaAppid;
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

    public String getBreif() {
        return breif;
    }

    public String getAppscore() {
        return appscore;
    }

    public long getContentLength() {
        return contentLength;
    }
}
