package com.torvenix.pellanix.usercenter.repo

/**
 * The mine tab's repository: wallet, cards, vouchers and VIP calls. Each method hands out the cold
 * flow of its request (the MineRepo*.kt files), so every collect sends the request again.
 */
class MineRepo {

    /** The user's wallet: beans (points), coins (bmbAmountStr), vouchers and coin cards. */
    fun getUserExtend(params: Map<String, Any>) = userExtendFlow(params)

    fun getUserExtendMore() = userExtendMoreFlow()

    fun getCardDetails(params: Map<String, Any>) = cardDetails(params)

    fun getBmCardList(params: Map<String, Any>) = bmbCardList(params)

    fun checkMergeCard(params: Map<String, Any>) =
        com.torvenix.pellanix.usercenter.repo.checkMergeCard(params)

    fun mergeCard(params: Map<String, Any>) = mergeCardFlow(params)

    fun cardVoucher(params: Map<String, Any>) =
        com.torvenix.pellanix.usercenter.repo.cardVoucher(params)

    fun voucherCount(params: Map<String, Any>) = voucherCountFlow(params)

    fun voucherDetails(params: Map<String, Any>) = voucherDetailsFlow(params)

    fun getVipPrivilegeList(params: Map<String, Any>) = vipPrivilegeFlow(params)

    fun getOpenDetails(params: Map<String, Any>) = openDetailsFlow(params)

    fun getUseRecords(params: Map<String, Any>) = userRecordFlow(params)

    fun getBmbAccountList(params: Map<String, Any>) = bmbAccountFlow(params)
}
