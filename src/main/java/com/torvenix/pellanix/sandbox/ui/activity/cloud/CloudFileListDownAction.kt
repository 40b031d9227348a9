/*
 * Callback that holds a list position and its view, then passes both to the activity's
 * downCloudFile when invoked.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.view.View

class CloudFileListDownAction(
    private val activity: CloudFileListActivity,
    private val position: Int,
    private val view: View
) : () -> Unit {
    override fun invoke() {
        activity.downCloudFile(position, view)
    }
}
