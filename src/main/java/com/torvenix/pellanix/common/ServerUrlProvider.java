package com.torvenix.pellanix.common;

import android.content.Context;

import com.torvenix.resource.Provider;

/**
 * The address of the older points-mall server (the lottery and coin-rule pages): the
 * RECOMMEND_DOMAIN setting without its closing slash, so that callers append "/bamenjifen/...".
 */
public final class ServerUrlProvider {

    private static final ServerUrlProvider INSTANCE = new ServerUrlProvider();

    private ServerUrlProvider() {
    }

    public static ServerUrlProvider getInstance() {
        return INSTANCE;
    }

    public String getServerUrl(Context context) {
        String domain = Provider.getValue("RECOMMEND_DOMAIN");
        return domain.endsWith("/") ? domain.substring(0, domain.length() - 1) : domain;
    }
}
