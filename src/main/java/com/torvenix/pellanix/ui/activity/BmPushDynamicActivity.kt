package com.torvenix.pellanix.ui.activity

import android.app.Activity
import android.os.Bundle

/**
 * The activity registered with Getui (PushManager.registerPushActivity) for the push SDK to open
 * from a notification. The push stand-in delivers no notification, so when it is opened it only
 * closes again.
 */
class BmPushDynamicActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
