package com.cyrebex.bean;

/**
 * Stand-in for the data-collection SDK's switch reply (com.cyrebex), which no registry serves: the
 * fields its callers read (an update to force, the official-site entry, a prompt, the download
 * button switch).
 */
public class MJBDataInfo {
    private String force_update;
    private String official_website;
    private String prompting_language;
    private String prompting_language_switch;
    private String download_button_switch;
    private String full_open;
    private String download_url;

    public String getForce_update() {
        return force_update;
    }

    public String getOfficial_website() {
        return official_website;
    }

    public String getPrompting_language() {
        return prompting_language;
    }

    public String getPrompting_language_switch() {
        return prompting_language_switch;
    }

    public String getDownload_button_switch() {
        return download_button_switch;
    }

    public String getFull_open() {
        return full_open;
    }

    public String getDownload_url() {
        return download_url;
    }
}
