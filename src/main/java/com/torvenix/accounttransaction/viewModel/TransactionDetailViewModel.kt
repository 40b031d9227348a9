package com.torvenix.accounttransaction.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.accounttransaction.ui.databinding.TransactionDetailObservable
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * 交易详情：按状态向对应的详情接口取详情（已购买、已出售按订单号，其余按商品 id）；
 * 只有商品 id 没有状态时，先查商品状态与订单号再取详情。
 */
class TransactionDetailViewModel : AtBaseViewModel() {

    val detailObservable = TransactionDetailObservable(context)
    val detail = MutableLiveData<TransactionDetailsBean>()
    /** 下架原因（取消交易时选择） */
    val reasons = MutableLiveData<MutableList<ReportReasonEntity>?>()
    private val loading = MutableLiveData<Boolean>()

    var id: String? = null
    var status: String? = null
        private set
    var orderNo: String? = null
        private set
    /** 审核中状态下由用户取消的申请（extra inAudit） */
    var closedByUser = false

    fun loadingStatus(): MutableLiveData<Boolean> = loading

    fun updateStatus(status: String) {
        this.status = status
    }

    fun updateOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    fun start(id: String?, status: String?, orderNo: String?) {
        this.id = id
        this.status = status
        this.orderNo = orderNo
        viewModelScope.launch {
            if (status.isNullOrEmpty() && !id.isNullOrEmpty()) {
                loading.value = true
                val params = params()
                params["id"] = id
                repo().goodsStatus(params).filterNotNull()
                    .catch(RequestGoodStatusErrorHandler(this@TransactionDetailViewModel))
                    .collect(GoodStatusCollector(this@TransactionDetailViewModel))
            } else {
                refreshDetail()
            }
        }
    }

    suspend fun refreshDetail() {
        loading.value = true
        val params = params()
        val request: Flow<TransactionDetailsBean> = when (status) {
            "1", "7" -> repo().purchasedDetails(params.apply { put("orderNo", orderNo ?: "") }).filterNotNull()
            "2" -> repo().inSaleDetails(params.apply { put("id", id ?: "") }).filterNotNull()
            "3" -> repo().inAuditDetails(params.apply { put("id", id ?: "") }).filterNotNull()
            "4" -> repo().soldDetails(params.apply { put("orderNo", orderNo ?: "") }).filterNotNull()
            "5" -> repo().closedDetails(params.apply { put("id", id ?: "") }).filterNotNull()
            // 未知状态：不请求，按失败处理
            else -> flow(SelectRequestBlock())
        }
        request.catch(SelectRequestErrorHandler(this)).collect {
            loading.value = false
            detailObservable.update(it, status, closedByUser)
            detailObservable.detailField.set(statusText(it))
            detail.value = it
        }
    }

    private fun statusText(bean: TransactionDetailsBean): String = when (status) {
        "1" -> "交易成功"
        "7" -> "审核中"
        "2" -> "出售中"
        "3" -> if (closedByUser) "已取消" else bean.auditStatusName ?: ""
        "4" -> "已出售"
        "5" -> "已下架"
        else -> ""
    }

    private fun params(): MutableMap<String, Any> = PublicParams.getParams(context).apply {
        put("statisticsNo", AppChannelUtils.getStatisticsNo(context))
    }

    /** 出售中的商品改价（元，按分提交），成功后重取详情 */
    fun modifyPrice(yuan: Long) {
        val params = params()
        params["id"] = id ?: ""
        params["price"] = yuan * 100
        viewModelScope.launch {
            repo().modifyPrice(params).catch { handlerError(it) }.collect { refreshDetail() }
        }
    }

    fun loadReasons() {
        val params = PublicParams.getParams(context)
        params["module"] = "ACCOUNT_TRANSACTION"
        viewModelScope.launch {
            repo().reaSonList(params).catch { handlerError(it) }.collect { reasons.value = it }
        }
    }

    /** 下架出售中的商品，成功后按已下架重取详情 */
    fun pullOffShelves(reason: String) {
        val params = params()
        params["id"] = id ?: ""
        params["reason"] = reason
        viewModelScope.launch {
            repo().pullOffShelves(params).catch { handlerError(it) }.collect {
                status = "5"
                refreshDetail()
            }
        }
    }
}
