package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow

/**
 * 交易记录的一页：kind 选择已购买（普通 / 超值捡漏）、审核中、已出售或已关闭的列表。
 */
class TradeRecordViewModel : BasePageLoadViewModel<InAuditBean>() {

    companion object {
        const val KIND_PURCHASED = 0
        const val KIND_PURCHASED_SUPER_VALUE = 1
        const val KIND_IN_AUDIT = 2
        const val KIND_SOLD = 3
        const val KIND_CLOSED = 4
    }

    var kind = KIND_PURCHASED

    override suspend fun loadRequest(): Flow<List<InAuditBean>?> {
        val repo = AccountTransactionRepo.getInstance()
        val params = PublicParams.getParams(context)
        params["pageNum"] = page
        params["pageSize"] = 10
        val statisticsNo = AppChannelUtils.getStatisticsNo(context)
        return when (kind) {
            KIND_IN_AUDIT -> repo.inAuditList(statisticsNo, params)
            KIND_SOLD -> repo.alreadySoldList(statisticsNo, params)
            KIND_CLOSED -> repo.closedList(params)
            else -> {
                // 已购买：0 普通账号，1 超值捡漏
                params["sourceType"] = if (kind == KIND_PURCHASED_SUPER_VALUE) 1 else 0
                repo.alreadyPurchasedList(statisticsNo, params)
            }
        }
    }
}
