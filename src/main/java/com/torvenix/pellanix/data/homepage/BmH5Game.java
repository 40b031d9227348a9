package com.torvenix.pellanix.data.homepage;

/**
 * An H5 game: the address the game page loads.
 */
public class BmH5Game {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
