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

    /**
     * A home entry's "more" or menu target: the entry's title, its data set and its filter go with the
     * jump, under the keys the list pages read (manage_dataid becomes a number on the way).
     */
    public static void jumpToPage(Context context, String jumpUrl, String title, String dataId, String filter) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("name", title);
        bundle.putString("manage_dataid", dataId);
        bundle.putString("jump_common_list_filter", filter);
        PageJumpUtil.jump(context, jumpUrl, bundle);
    }

    /** A web address opened the way its jump type asks (1: with the app's common parameters). */
    public static void jumpWithType(Context context, String jumpUrl, int jumpType, String name) {
        PageJumpUtil.INSTANCE.openWebView(context, jumpUrl, jumpType, name);
    }
}
