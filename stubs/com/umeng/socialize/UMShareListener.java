package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the share result callback. */
public interface UMShareListener {
    /** The older share callers implement no start callback. */
    default void onStart(SHARE_MEDIA platform) {
    }

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
