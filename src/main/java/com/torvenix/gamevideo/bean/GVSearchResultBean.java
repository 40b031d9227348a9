package com.torvenix.gamevideo.bean;

/**
 * 搜索到的游戏（video/search_app）：发布视频时关联的游戏。
 */
public class GVSearchResultBean {
    private long app_id;
    private String app_name;
    private String app_icon;

    public long getApp_id() { return app_id; }
    public void setApp_id(long app_id) { this.app_id = app_id; }
    public String getApp_name() { return app_name; }
    public void setApp_name(String app_name) { this.app_name = app_name; }
    public String getApp_icon() { return app_icon; }
    public void setApp_icon(String app_icon) { this.app_icon = app_icon; }
}
