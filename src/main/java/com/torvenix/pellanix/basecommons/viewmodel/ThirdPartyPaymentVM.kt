package com.torvenix.pellanix.basecommons.viewmodel

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean

/**
 * 第三方支付页的状态：可用的支付渠道，以及查询订单后的支付成功 / 失败提示。
 * ChannelCollector / ChannelErrorHandler 与 PayResultCollector / PayResultErrorHandler 写入这些值。
 */
class ThirdPartyPaymentVM : BaseViewModel() {
    /** The pay channels of the last request; null when it failed or came back empty. */
    val channelLiveData = MutableLiveData<JokePayChannelBean?>()

    /** Posted once the order is reported paid. */
    val paySuccess = MutableLiveData<Unit>()

    /** The message to show when the payment failed or the order query broke. */
    val payFailMessage = MutableLiveData<String>()
}
