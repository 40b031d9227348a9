package com.melvoto.mvp.bean;

/**
 * A screenshot of a listed account: its id (sent back to delete it), the image address and the
 * address the banner loads.
 */
public class ImageBean {

    private int id;
    private String image_url;
    private String url;

    public int getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }
}
