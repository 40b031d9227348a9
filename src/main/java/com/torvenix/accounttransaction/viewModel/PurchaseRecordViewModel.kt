package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow

/**
 * 超值捡漏购买记录分页
 */
class PurchaseRecordViewModel : BasePageLoadViewModel<SuperValueAccountBean>() {

    override suspend fun loadRequest(): Flow<List<SuperValueAccountBean>?> {
        val params = PublicParams.getPublicParams(context)
        params["pageNum"] = page
        params["pageSize"] = 10
        return AccountTransactionRepo.getInstance().getSuperValuePurchaseRecords(params)
    }
}
