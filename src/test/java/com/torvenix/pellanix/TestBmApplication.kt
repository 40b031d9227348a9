package com.torvenix.pellanix

import com.bumptech.glide.request.target.ViewTarget
import com.torvenix.pellanix.basecommons.utils.ActivityStackManager

/**
 * Robolectric makes this class (Test + the manifest's application name) in place of BmApplication
 * for each test. The tests share one process, where a real start has a new one: Glide takes the
 * tag id of BmApplication.onCreate only until its first image request, so its mark of a made
 * request is cleared before each start, and so is the activity stack, which still holds the
 * activities that earlier tests created and never destroyed. ButterKnife's click debounce is one
 * flag for every view, set again by a task on the main looper: a test that ends before that task
 * runs (Robolectric drops it) would leave every later ButterKnife click ignored, so it is set here.
 */
class TestBmApplication : BmApplication() {
    override fun onCreate() {
        ActivityStackManager.finishAll()
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
        butterknife.internal.DebouncingOnClickListener::class.java.getDeclaredField("enabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        super.onCreate()
    }
}
