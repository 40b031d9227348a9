/*
 * Handles the two choices from the reminder dialog. With calendar permission held, it sends a
 * subscribe request carrying the current appointment id and the chosen types, then observes the
 * result. Without permission, it requests the calendar permissions and passes both choices to the
 * permission callback.
 */
package com.torvenix.pellanix.appcenter.ui.fragment

import androidx.lifecycle.LiveData

import com.torvenix.pellanix.basecommons.utils.CalendarHelper
import com.torvenix.pellanix.basecommons.utils.PublicParams

import kotlin.jvm.functions.Function2

import permissionkit.PermissionRequester

/**
 * 预约提醒弹框选择回调
 * 处理权限申请及订阅请求提交
 */
internal class TipDialogSelectionHandler(private val fragment: MyCollectFragment) : Function2<Boolean, Boolean, Unit> {

    override fun invoke(download: Boolean, weixin: Boolean) {
        // weixin is stored on every call, but download only once permission is confirmed.
        fragment.weixin = weixin
        if (CalendarHelper.hasCalendarPermissions(fragment.context)) {
            fragment.download = download
            val map = PublicParams.getParams(fragment.context)
            map["appId"] = fragment.getCurrAppointId().toString()
            val types = StringBuffer()
            // Type 1 is always sent; for example download=true and weixin=false gives "1,3", and
            // both true gives "1,3,4".
            types.append("1")
            if (download) {
                types.append(",3")
            }
            if (weixin) {
                types.append(",4")
            }
            map["subscriptionTypes"] = types.toString()
            fragment.getCallGetNewGameAppointmentVM().subscribeTypes(map)
                .observe(fragment, FunctionObserver(TipDialogSubscribeCallback(fragment)))
        } else {
            PermissionRequester.with(fragment).permission(*MyCollectFragment.calendarPermissions)
                .request(TipDialogPermissionCallback(fragment, download, weixin))
        }
    }
}
