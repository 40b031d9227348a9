package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;

/**
 * A screenshot of a bid game ad's app.
 */
public class ScreenshotEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
