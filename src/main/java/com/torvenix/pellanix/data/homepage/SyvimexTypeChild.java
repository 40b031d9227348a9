package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/**
 * 首页的一个分类入口：typeName 名称、icon 图标地址、typeValue 点击时打开的页面类名，
 * childId 为该分类在服务器上的 id（分类列表按它分页请求）。
 */
public class SyvimexTypeChild implements Serializable {

    private int childId;
    private String typeName;
    private String icon;
    private String typeValue;

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getIcon() {
        return icon;
    }

    public String getTypeValue() {
        return typeValue;
    }
}
