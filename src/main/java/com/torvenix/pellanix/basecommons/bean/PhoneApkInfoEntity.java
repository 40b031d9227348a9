package com.torvenix.pellanix.basecommons.bean;

import android.graphics.drawable.Drawable;

/**
 * 手机上一个安装包的图标，以及上传后得到的图片地址
 */
public class PhoneApkInfoEntity {

    private Drawable icon;
    private String imageUrl;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
