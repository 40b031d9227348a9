package com.torvenix.community.ui.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Waits one second, then hands the activity data to the fragment on the main thread.
internal suspend fun PagerBottomPopupFragment.initViewLoad(fragment: SendPostBottomFragment) {
    // This suspends rather than blocks, and cancelling during the wait skips loadSuccess entirely.
    delay(1000)
    withContext(Dispatchers.Main) {
        fragment.loadSuccess(true,activityDatas)
    }
}
