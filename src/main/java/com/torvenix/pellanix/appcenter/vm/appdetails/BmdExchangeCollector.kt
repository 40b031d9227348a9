/*
 * Forwards each exchange result to the view model, null included, and then lowers the cached user
 * points by the exchange cost. The result is posted before the balance changes.
 */
package com.torvenix.pellanix.appcenter.vm.appdetails

import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity
import com.torvenix.pellanix.download.utils.SystemUserCache
import app.config.AppConfig
import kotlinx.coroutines.flow.FlowCollector

class BmdExchangeCollector(private val vm: GiftDetailsVM, private val cost: Int) : FlowCollector<BmdGiftCdkEntity?> {
    override suspend fun emit(value: BmdGiftCdkEntity?) {
        collectEntity(value)
    }

    //扣费在这!!!!!!_日了狗了
    private fun collectEntity(entity: BmdGiftCdkEntity?) {
        vm.bmdExchangeResult().postValue(entity)
        val systemUserCache = SystemUserCache.getSystemUserCache()
        val points: Int = systemUserCache?.points ?: AppConfig.sortMode
        // The points are lowered only when the balance covers the cost: points 100 with cost 30
        // stores 70, while points 20 leaves the cache unchanged.
        if (points >= cost) {
            SystemUserCache.setPoints(points - cost)
        }
    }
}
