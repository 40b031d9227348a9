package com.cyrebex.externalopen;

import android.content.Context;

/**
 * Stand-in for the data-collection SDK's reporter (com.cyrebex), which no registry serves: the
 * app reports banner and entry clicks and uploads its user base data through it. Like the other
 * analytics stand-ins it accepts the calls and does nothing.
 */
public final class UserBaseDatas {

    private static final UserBaseDatas INSTANCE = new UserBaseDatas();

    private UserBaseDatas() {
    }

    public static UserBaseDatas getInstance() {
        return INSTANCE;
    }

    /** A click on a home entry: its id, the page's statistics type, the app id and name. */
    public void reportBanner(Context context, String id, String statisticsType, String appId, String appName) {
    }

    public void userBaseUpload(Context context) {
    }
}
