package com.torvenix.pellanix.sandbox.bean;

/**
 * 沙盒首页“更多”弹窗的一行：图标、文字、文字颜色，以及是否显示更新红点。
 */
public class ModMorePopBean {
    private final int imgId;
    private final String name;
    private int textColor = 0xFF333333;
    private boolean update;

    public ModMorePopBean(int imgId, String name) {
        this.imgId = imgId;
        this.name = name;
    }

    public ModMorePopBean(int imgId, String name, int textColor) {
        this(imgId, name);
        this.textColor = textColor;
    }

    public ModMorePopBean(int imgId, String name, boolean update) {
        this(imgId, name);
        this.update = update;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isUpdate() {
        return update;
    }
}
