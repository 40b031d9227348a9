package com.pellanix.forum.utils;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;

/**
 * 论坛统计: each call reports one forum event to the event statistics.
 */
public class ForumTracker {

    /** The user opened their own forum detail page. */
    public static void trackMyDetail() {
        TrackUtils.onEvent(BaseApplication.context(), "forum_my_detail");
    }
}
