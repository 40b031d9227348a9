package com.torvenix.pellanix

import com.bumptech.glide.request.target.ViewTarget
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager

/**
 * Robolectric makes this class (Test + the manifest's application name) in place of BmApplication
 * for each test. The tests share one process, where a real start has a new one: Glide takes the
 * tag id of BmApplication.onCreate only until its first image request, so its mark of a made
 * request is cleared before each start, and so is the activity stack, which still holds the
 * activities that earlier tests created and never destroyed.
 */
class TestBmApplication : BmApplication() {
    override fun onCreate() {
        ActivityStackManager.finishAll()
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
        super.onCreate()
    }
}
