package com.torvenix.pellanix.data.model.appinfo;

/** The reply of the GM login: the page that opens the game's GM tools for the user. */
public class GmGameBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
