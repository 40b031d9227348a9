/*
 * Click handler that opens the app detail screen by class name through ARouterUtils, with the
 * activity as the context and a Bundle holding the app id.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.os.Bundle
import android.view.View

import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils

class CloudFileListHeadAction(
    private val bean: AppInfoEntity,
    private val activity: CloudFileListActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val bundle = Bundle()
        // If app or its id is null, toString on the null value stores the string "null" under
        // "appId".
        bundle.putString("appId", bean.app?.id.toString())
        ARouterUtils.navigate(bundle,
            "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity",
            activity)
    }
}
