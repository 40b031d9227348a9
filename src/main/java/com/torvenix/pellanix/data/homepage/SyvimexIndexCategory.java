package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;
import java.util.List;

/**
 * 首页的一个栏目：styleType 决定行的样式；datas 是栏目内容的 JSON，解析后缓存在 list；
 * 标题栏的左中右文字、横幅图，以及点击横幅的动作（activeType 1 打开网页、2 打开应用详情、
 * 3 按类名打开页面；activeValue 为对应的地址、应用 id 或类名，activeTitle 为网页标题）。
 */
public class SyvimexIndexCategory implements Serializable {

    private int styleType;
    private String datas;
    private transient List list;
    private String titleLeft;
    private String titleMiddle;
    private String titleRight;
    private String bannerImg;
    private int activeType;
    private String activeValue;
    private String activeTitle;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public String getTitleLeft() {
        return titleLeft;
    }

    public void setTitleLeft(String titleLeft) {
        this.titleLeft = titleLeft;
    }

    public String getTitleMiddle() {
        return titleMiddle;
    }

    public void setTitleMiddle(String titleMiddle) {
        this.titleMiddle = titleMiddle;
    }

    public String getTitleRight() {
        return titleRight;
    }

    public void setTitleRight(String titleRight) {
        this.titleRight = titleRight;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public String getActiveValue() {
        return activeValue;
    }

    public void setActiveValue(String activeValue) {
        this.activeValue = activeValue;
    }

    public String getActiveTitle() {
        return activeTitle;
    }

    public void setActiveTitle(String activeTitle) {
        this.activeTitle = activeTitle;
    }
}
