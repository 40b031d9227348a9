package com.pellanix.basecommonlib.utils;

/**
 * The download address of the modifier's update, once the box knows it; the modifier's home
 * checks for its root edition only then.
 */
public class DownloadUrlHelper {

    private static final DownloadUrlHelper INSTANCE = new DownloadUrlHelper();

    public String url;

    public static DownloadUrlHelper getInstance() {
        return INSTANCE;
    }

    /** The UC browser's download address; none known: the UC prompts open UC's own download page. */
    private static String ucDownloadUrl;

    public static String getUcDownloadUrl() {
        return ucDownloadUrl;
    }
}
