/*
 * Loads the in-sale item list page by page and sends per-item actions (bargain setting, hosting
 * state, price change, removal from sale, report reasons) to the repository. Each action launches
 * a coroutine in viewModelScope, collects the repository Flow and publishes the result through its
 * own LiveData. Any failure goes to handlerError and leaves that LiveData unchanged.
 */
package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.accounttransaction.http.AccountTransactionRepo
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class InSaleViewModel : BasePageLoadViewModel<InAuditBean>() {

    val repo = AccountTransactionRepo.getInstance()
    val reportReason = MutableLiveData<MutableList<ReportReasonEntity>?>() //举报理由
    val goodsBargain = MutableLiveData<Unit>()
    val modifyHostingSuccess = MutableLiveData<Unit>()
    /**
     * Only pullOffShelves writes this, and it always writes true.
     */
    val cancelTransactionSuccess = MutableLiveData<Boolean>()
    val modifyPriceLiveData = MutableLiveData<Unit>()


    /**
     * Starts from the shared public params, then adds the inherited page counter and a fixed page
     * size of 10.
     */
    override suspend fun loadRequest(): Flow<List<InAuditBean>?> {
        val map = PublicParams.getParams(context)
        map["pageNum"] = page
        map["pageSize"] = 10
        return repo.inSaleList(AppChannelUtils.getChannel(context), map)
    }

    /**
     * The caller builds the whole map, which goes to the repository unchanged; unlike loadRequest
     * and reason, no public params are added here.
     */
    fun modifyBargain(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.modifyBargain(map)
                .catch {
                    handlerError(it)
                }
                .collect {
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    goodsBargain.value = it
                }
        }

    }

    fun modifyHostingState(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.modifyHostingState(map)
                .catch {
                    handlerError(it)
                }
                .collect {
                    modifyHostingSuccess.value = it
                }
        }

    }

    //修改价格
    fun modifyPrice(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repo.modifyPrice(map)
                .catch {
                    handlerError(it)
                }
                .collect {
                    modifyPriceLiveData.value = it
                }
        }
    }

    //下架
    fun pullOffShelves(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            // Whatever the repository emits is ignored; each emission just signals success.
            repo.pullOffShelves(map).catch {
                handlerError(it)
            }.collect {
                cancelTransactionSuccess.value = true
            }
        }

    }
    fun reason() {
        val params = PublicParams.getParams(context)
        // This module value limits the reason list to account transactions.
        params["module"] = "ACCOUNT_TRANSACTION"
        viewModelScope.launch {
            repo.reaSonList(params)
                .catch {
                    handlerError(it)
                }
                .collect {
                    // The value may be null, as the LiveData type allows.
                    reportReason.value = it
                }
        }

    }
}
