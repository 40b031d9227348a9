/*
 * Wraps one image URL as a PatternEntity and gives every instance the same light-gray pattern
 * color.
 */
package com.torvenix.pellanix.data.information;

import com.torvenix.pellanix.forum.interfaces.PatternEntity;

public class InformImageBean implements PatternEntity {
    private String url;

    public InformImageBean(String url) {
        setUrl(url);
    }

    /**
     * Returns the field as stored, so the result can be null, whereas getUrl turns null into an
     * empty string.
     */
    @Override
    public String getImage_url() {
        return url;
    }


    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getPatterColor() {
        return "#f4f4f4";
    }
}
