/*
 * Wraps voucher API calls in cold flows that run on the IO dispatcher. Nothing is requested until
 * a flow is collected, and each collection makes one request and emits one value. Network or
 * parsing failures reach the collector as exceptions.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * 代金券操作
 */
class CouponRepo {


    /**
     * Emits whatever data() returns for the order-voucher request, which may be null, without
     * unwrapping it further.
     */
    suspend fun voucherListBySource(params: Map<String, Any>) =
        flow {
            TaurusDomainRetrofit
                .getInstance1()
                .getApiService(UserCenterApi2::class.java)
                .getOrderVoucher(params)
                .data().also {
                    emit(it)
                }
        }.flowOn(Dispatchers.IO)

    /** One page of the user's vouchers of a state (flag, pageNum, pageSize); null for none. */
    fun voucherList(params: Map<String, Any>) = flow {
        emit(TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java).getVoucherList(params).data()?.content)
    }.flowOn(Dispatchers.IO)
}
