package com.torvenix.forum.utils;

/**
 * Constants of the forum pages.
 */
public class ConstantUtils {

    /**
     * The "state" of a successful forum reply.
     */
    public static final String STATE_SUCCESS = "1";

    public static final String SUCCESS_STATE = STATE_SUCCESS;
}
