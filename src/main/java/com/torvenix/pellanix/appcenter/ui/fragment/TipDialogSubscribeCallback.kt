package com.torvenix.pellanix.appcenter.ui.fragment

import kotlin.jvm.functions.Function1

/**
 * 预约提醒弹框提交后的回调: the reply of the subscription sent from the reminder dialog turns the
 * row's button into "reserved" and adds the calendar reminder, as a direct reservation does.
 */
internal class TipDialogSubscribeCallback(private val fragment: MyCollectFragment) : Function1<Any?, Unit> {

    override fun invoke(t: Any?) {
        fragment.toggleAppointment()
    }
}
