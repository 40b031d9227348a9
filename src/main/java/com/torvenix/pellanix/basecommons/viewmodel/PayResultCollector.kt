/*
 * Turns an order query result into a view model success event or failure message.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import constants.CommonConstants
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理查询订单的结果
 */
class PayResultCollector(private val viewModel: ThirdPartyPaymentVM) : FlowCollector<PayResultBean?> {
    override suspend fun emit(value: PayResultBean?) {
        // A null result posts nothing.
        if (value != null) {
            if (value.payStatus == CommonConstants.PAY_STATUS_SUCCESS) {
                // 支付成功
                viewModel.paySuccess.postValue(Unit)
            } else {
                // Any status other than PAY_STATUS_SUCCESS is reported as failure.
                viewModel.payFailMessage.postValue("支付失败")
            }
        }
    }

}
