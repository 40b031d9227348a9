/*
 * Holds key names for the share id, title, description, image and link values. Only these strings
 * are defined here.
 */
package com.torvenix.pellanix.forum.utils;

/**
 * describe：分享参数
 */
public class ShareConstants {
    public static final String SHARE_ID = "share_id"; //分享的ID
    public static final String SHARE_TITLE = "share_title"; //分享的Title
    public static final String SHARE_CONTENT = "share_content"; //分享的描述
    public static final String SHARE_IMG = "share_img"; //分享的图片
    public static final String SHARE_URL = "share_url"; //分享的连接
}
