package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

/**
 * One image of a forum post: its address and size (as the server sends them); a post's image grid
 * shows getColor() in its cell until the image has loaded.
 */
public class ForumImage implements Serializable {
    private static final long serialVersionUID = 1L;

    /** A light grey behind dark and light pictures alike. */
    private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

    public String b_img_url;
    private String width;
    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public int getColor() {
        return PLACEHOLDER_COLOR;
    }
}
