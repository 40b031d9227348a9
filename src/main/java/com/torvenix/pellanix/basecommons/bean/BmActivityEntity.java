package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A banner activity of the comment list and the "mine" menu: its image, shown whole by the banner
 * adapter, and the page a tap opens.
 */
public class BmActivityEntity implements Serializable {
    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
