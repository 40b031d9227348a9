/*
 * A no-argument callback that does nothing when type is 0. Otherwise, unless updateInfo has
 * updateType 1, it calls two BmAppDetailActivity helpers and passes "isShowPlugUpdate" with "true"
 * to d_2.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import u.t.b.j.e.d_2

class BmAppDetailDownloadPlugAction(
    val type: Int,
    val updateInfo: ModUpdateVersion?,
    val activity: BmAppDetailActivity
) : () -> Unit {
    override fun invoke() {
        if (type != 0) {
            // update type 1 is handled elsewhere; only other updates download the plugin here
            if (!(updateInfo != null && updateInfo.updateType == 1)) {
                // A null updateInfo counts as not type 1 and reaches here. The result of
                // b(activity, 2) goes straight to g.
                val appInfo = BmAppDetailActivity.b(activity, 2)
                BmAppDetailActivity.g(activity, appInfo)
                d_2.b
                    .a(activity)
                    .a("isShowPlugUpdate", "true", 60 * 60 * 24)
            }
        }
    }
}
