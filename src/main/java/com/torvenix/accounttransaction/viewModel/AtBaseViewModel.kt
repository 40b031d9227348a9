package com.torvenix.accounttransaction.viewModel

import android.content.Context
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.accounttransaction.http.CommodityDetailsRepo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BaseViewModel

/**
 * 交易模块视图模型基类：应用上下文与交易数据仓库（repository() 为商品详情页的数据）。
 */
open class AtBaseViewModel : BaseViewModel() {

    val context: Context
        get() = BaseApplication.getContext()

    fun repo(): AccountTransactionRepo = AccountTransactionRepo.getInstance()

    fun repository(): CommodityDetailsRepo = CommodityDetailsRepo.getInstance()
}
