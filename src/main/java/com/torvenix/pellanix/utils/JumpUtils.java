package com.torvenix.pellanix.utils;

import android.content.Context;
import android.os.Bundle;

import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;

/**
 * Opens a jump address of the server's entries (a bm:// page or a web address) through the app's
 * page jumps; the entry's name goes with it as the page title.
 */
public final class JumpUtils {

    private JumpUtils() {
    }

    public static void jump(Context context, String jumpUrl, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        PageJumpUtil.jump(context, jumpUrl, bundle);
    }

    /** A web address opened the way its jump type asks (1: with the app's common parameters). */
    public static void jumpWithType(Context context, String jumpUrl, int jumpType, String name) {
        PageJumpUtil.INSTANCE.openWebView(context, jumpUrl, jumpType, name);
    }
}
