/*
 * Subscribes to the detail activity's app by building a comma-separated list of subscription types
 * and sending it with the public params to the view model. With calendar permissions it subscribes
 * at once. Otherwise it first asks for those permissions, subscribes in the grant callback, and on
 * denial shows a dialog that can lead to the app's system settings. The WeChat choice is stored on
 * the activity before any request, so the asynchronous callback can read it later.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import permissionkit.PermissionListener
import permissionkit.PermissionRequester

internal class SubscriptionToggleHandler(
    private val activity: BmAppDetailActivity
) : Function2<Boolean, Boolean, Unit> {
    override fun invoke(download: Boolean, weChat: Boolean) {
        activity.isWeChatSubscribed = weChat
        //这里要先看App是否获取了所需权限
        if (CalendarHelper.hasCalendarPermissions(activity)) {
            val params = PublicParams.getPublicParams(activity)
            params["appId"] = activity.appId.toString()
            // Type 1 is always sent. Type 3 needs both the download flag and isDownloadAllowed,
            // and type 4 needs WeChat. For example, download true, allowed false and WeChat true
            // give 1,4.
            val subscriptionTypes = StringBuffer().apply {
                append("1")
                if (download && activity.isDownloadAllowed) append(",3")
                //微信开关开启
                if (weChat) append(",4")
            }.toString()
            params["subscriptionTypes"] = subscriptionTypes
            // When viewModel is null, no request is sent.
            activity.viewModel?.subscribe(params)
        } else {
            PermissionRequester.with(activity)
                .permission(*BmAppDetailActivity.getPermissions())
                .request(object : PermissionListener {
                    override fun onResult(permissions: List<String>, isAllGranted: Boolean) {
                        // The result can arrive after the activity is gone, so it returns early
                        // rather than use a destroyed activity.
                        if (ActivityUtils.isDestroyed(activity)) return
                        val params = PublicParams.getPublicParams(activity)
                        params["appId"] = activity.appId.toString()
                        val subscriptionTypes = StringBuffer().apply {
                            append("1")
                            if (download && activity.isDownloadAllowed) append(",3")
                            // After the grant, WeChat is read from isWeChatSubscribed, stored before the request, not the
                            // weChat argument.
                            if (activity.isWeChatSubscribed) append(",4")
                        }.toString()
                        params["subscriptionTypes"] = subscriptionTypes
                        activity.viewModel?.subscribe(params)
                    }

                    override fun onDenied(permissions: List<String>, isNeverAsk: Boolean) {
                        // The same destroyed-activity guard runs here before a dialog is built on
                        // the activity.
                        if (ActivityUtils.isDestroyed(activity)) return
                        BmDialogs.showTwoButtonDialog(
                            activity,
                            activity.getString(R.string.permission_refusal_reminder),
                            activity.getString(R.string.permission_tips_content),
                            activity.getString(R.string.cancel),
                            activity.getString(R.string.go_to_authorize),
                            object : BmCommonDialog.ViewClickListener {
                                override fun onViewClick(dialog: BmCommonDialog?, index: Int) {
                                    // Only button index 3 opens the system details page for this
                                    // package; any other index does nothing here.
                                    if (index == 3) {
                                        val i = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                        val uri = Uri.parse("package:" + activity.packageName)
                                        i.data = uri
                                        activity.startActivity(i)
                                    }
                                }
                            }
                        ).show()
                    }
                })
        }
    }
}
