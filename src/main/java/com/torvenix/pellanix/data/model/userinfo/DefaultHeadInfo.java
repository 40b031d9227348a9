package com.torvenix.pellanix.data.model.userinfo;

public class DefaultHeadInfo {

    private String url;

    public String getUrl() {
        return url;
    }

}
