package com.torvenix.pellanix.appcenter.vm.appdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.basecommons.base.BaseViewModel
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The gift detail page's requests: the gift's details, claiming its code, buying it with beans,
 * claiming a recharge gift and the VIP check. Each result is posted to its live data (null when
 * the request failed); a failure whose message was shown posts [errorResult], so the page can
 * close its progress dialog.
 */
class GiftDetailsVM : BaseViewModel() {

    private val repo by lazy { GiftDetailsRepoFactory() }

    private val giftDetails = MutableLiveData<GiftDetailsEntity?>()
    private val giftCdk = MutableLiveData<AppGiftCdkEntity?>()
    private val bmdExchange = MutableLiveData<BmdGiftCdkEntity?>()
    private val receiveGift = MutableLiveData<RechargeGiftDetailsEntity?>()
    private val vipStatus = MutableLiveData<BmUserVipStatusInfo?>()
    private val error = MutableLiveData<Unit>()

    fun giftDetailsResult(): MutableLiveData<GiftDetailsEntity?> = giftDetails
    fun giftCdkResult(): MutableLiveData<AppGiftCdkEntity?> = giftCdk
    fun bmdExchangeResult(): MutableLiveData<BmdGiftCdkEntity?> = bmdExchange
    fun receiveGiftResult(): MutableLiveData<RechargeGiftDetailsEntity?> = receiveGift
    fun vipStatusResult(): MutableLiveData<BmUserVipStatusInfo?> = vipStatus
    fun errorResult(): MutableLiveData<Unit> = error

    fun getGiftDetail(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getGiftDetails(params)
                .catch { onGiftDetailsError(this@GiftDetailsVM, it) }
                .collect(GiftDetailsCollector(this@GiftDetailsVM))
        }
    }

    /** Claims the gift's code. */
    fun receiveGift(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.getCdk(params)
                .catch { onGiftCdkError(this@GiftDetailsVM, it) }
                .collect(GiftCdkCollector(this@GiftDetailsVM))
        }
    }

    /** Buys the gift for [cost] beans; the user's cached bean balance goes down by it. */
    fun exchangeGoods(params: Map<String, Any>, cost: Int) {
        viewModelScope.launch {
            repo.exchangeGoods(params)
                .catch { onBmdExchangeError(this@GiftDetailsVM, it) }
                .collect(BmdExchangeCollector(this@GiftDetailsVM, cost))
        }
    }

    fun receiveRechargeGift(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.receiveRechargeGift(params)
                .catch { onReceiveGiftError(this@GiftDetailsVM, it) }
                .collect(ReceiveGiftCollector(this@GiftDetailsVM))
        }
    }

    fun checkVipStatus(params: Map<String, Any>) {
        viewModelScope.launch {
            repo.checkVip(params)
                .catch { onCheckVipError(it) }
                .collect(VipStatusCollector(this@GiftDetailsVM))
        }
    }
}
