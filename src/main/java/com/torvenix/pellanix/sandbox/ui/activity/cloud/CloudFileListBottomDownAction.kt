/*
 * Callback that calls the activity's detailBottomDownClicked, reading appInfo when invoked rather
 * than when built.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

class CloudFileListBottomDownAction(
    private val activity: CloudFileListActivity
) : () -> Unit {
    override fun invoke() {
        activity.detailBottomDownClicked(activity.appInfo)
    }
}
