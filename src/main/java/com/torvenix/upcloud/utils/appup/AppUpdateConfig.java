/*
 * Holds a shared singleton, a retry limit and four string keys as static constants, with no
 * behaviour of its own.
 */
package com.torvenix.upcloud.utils.appup;

public final class AppUpdateConfig {

    public static final AppUpdateConfig instance = new AppUpdateConfig();

    public static final int maxRetries = 5;
    public static final String spKey = "zfork.com_sp";
    public static final String permissionKey = "zfork.com_permission";
    public static final String firstUploadKey = "zfork.com_first_upload";
    public static final String resKey = "zfork.com_res";
}
