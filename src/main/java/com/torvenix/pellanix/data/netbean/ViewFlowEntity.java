package com.torvenix.pellanix.data.netbean;

public class ViewFlowEntity {

    private String bannerUrl;
    private String bannerAction;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBannerAction() {
        return bannerAction;
    }

}
