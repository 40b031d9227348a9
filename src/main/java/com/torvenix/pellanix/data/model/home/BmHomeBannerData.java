package com.torvenix.pellanix.data.model.home;

/**
 * One picture of a banner row.
 */
public class BmHomeBannerData {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
