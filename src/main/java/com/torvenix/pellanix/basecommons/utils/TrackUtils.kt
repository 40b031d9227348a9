package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.tendcloud.tenddata.TCAgent

/**
 * Event statistics: each call reports one event (an id and an optional label, e.g. the app's
 * name) to TalkingData. A call without a context is dropped.
 */
class TrackUtils {
    companion object {
        @JvmStatic
        fun onEvent(context: Context?, eventId: String) {
            context ?: return
            TCAgent.onEvent(context, eventId)
        }

        @JvmStatic
        fun onEvent(context: Context?, eventId: String, label: String?) {
            context ?: return
            TCAgent.onEvent(context, eventId, label.orEmpty())
        }
    }
}
