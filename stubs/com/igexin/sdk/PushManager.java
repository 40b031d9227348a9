package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's PushManager, which no registry serves: it accepts the app's
 * set-up calls and connects to no push service, so no client id is ever assigned.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() { return INSTANCE; }

    public void initialize(Context context) { }

    public void initialize(Context context, Class<?> pushService) { }

    public void registerPushIntentService(Context context, Class<?> intentService) { }

    public boolean setHwBadgeNum(Context context, int num) { return false; }

    /** No push service runs, so there is no client id. */
    public String getClientid(Context context) { return null; }
}
