package com.torvenix.pellanix.config;

/**
 * Page paths on the points-mall server (appended to ServerUrlProvider's address).
 */
public final class UrlConstants {

    /** The coin rules page (guessed beside the lottery's /bamenjifen/draw.jsp). */
    public static final String COIN_RULE_PATH = "/bamenjifen/rule.jsp";

    private UrlConstants() {
    }
}
