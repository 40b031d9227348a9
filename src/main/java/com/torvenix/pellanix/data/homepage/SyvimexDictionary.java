package com.torvenix.pellanix.data.homepage;

/**
 * One dictionary entry of the points-mall server, as the activity page shares it: the title, the
 * text (value), the link (descript) and the image address (valdes).
 */
public class SyvimexDictionary {

    private String title;
    private String value;
    private String descript;
    private String valdes;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDescript() {
        return descript;
    }

    public String getValdes() {
        return valdes;
    }
}
