package com.torvenix.accounttransaction.ui.databinding

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import com.melvoto.utils.AtImageUtils
import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.AmountFormatter

/**
 * 交易详情页的显示数据：由详情与状态算出各文字与显隐，改动后通知整页绑定。
 * 状态：1 已购买（7 购买后审核中），2 出售中，3 审核中（closedByUser 时为已取消），4 已出售，5 已下架。
 */
class TransactionDetailObservable(private val context: Context) : BaseObservable() {

    /** 交易状态文字 */
    val detailField = ObservableField<String>()
    /** 上架（或提交、关闭）时间 */
    val openTimeField = ObservableField<String>()

    var detailsBean: TransactionDetailsBean? = null
        private set
    var gameName: Spanned? = null
        private set
    var gameVolumeAttribute = View.GONE
        private set
    var yText: String? = null
        private set
    var zText: String? = null
        private set
    var uText: String? = null
        private set
    var vText: String? = null
        private set
    var wText: String? = null
        private set
    var wTextVisibility = View.GONE
        private set
    var transactionNoVisibility = View.GONE
        private set
    var priceText: String? = null
        private set
    var oldPriceText: String? = null
        private set
    var oldPriceVisibility = View.GONE
        private set
    var oldPriceTextColor = Color.parseColor("#999999")
        private set
    var oldPriceBackground: Drawable? = null
        private set
    var discountPriceText: Spanned? = null
        private set
    var discountPriceVisibility = View.GONE
        private set
    var paymentOptionsText: String? = null
        private set
    var maxRentTimeText: String? = null
        private set
    var maxRentTimeVisibility = View.GONE
        private set
    var cloudRentalVisibility = View.GONE
        private set
    var openTimeVisibility = View.GONE
        private set
    var detailRemark: String? = null
        private set
    var detailNote: String? = null
        private set
    var detailBuyVisibility = View.GONE
        private set
    var detailBuyBackground: Drawable? = null
        private set
    var purchaseSuccessHeadVisibility = View.GONE
        private set
    var successfulSaleHeadVisibility = View.GONE
        private set
    var transactionClosedHeadVisibility = View.GONE
        private set

    /** 购买成功头部：实付金额 */
    var purchaseAmountText: String? = null
        private set
    /** 出售成功头部：手续费与到账金额 */
    var serviceChargeText: String? = null
        private set
    var realAmountText: String? = null
        private set
    /** 关闭头部：关闭时间与原因 */
    var closedTimeText: String? = null
        private set
    var closedReasonText: String? = null
        private set

    fun update(bean: TransactionDetailsBean, status: String?, closedByUser: Boolean) {
        detailsBean = bean
        val purchased = status == "1" || status == "7"
        val closed = status == "5" || (status == "3" && closedByUser)
        gameName = HtmlCompat.fromHtml(bean.gameName ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        // 已购买、出售中、已出售的账号信息均已审核
        gameVolumeAttribute = if (purchased || status == "2" || status == "4") View.VISIBLE else View.GONE
        yText = context.getString(R.string.at_detail_trumpet, bean.childName ?: "")
        zText = HtmlCompat.fromHtml(bean.gameServiceInfo ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        uText = context.getString(R.string.at_detail_account_age, bean.childUserCreateDays, AmountFormatter.formatPrice(bean.totalRecharge))
        vText = bean.orderNo
        transactionNoVisibility = if (bean.orderNo.isNullOrEmpty()) View.GONE else View.VISIBLE
        wText = context.getString(R.string.at_detail_order_time, bean.createTime ?: "")
        wTextVisibility = if (purchased || status == "4") View.VISIBLE else View.GONE
        priceText = "¥" + AmountFormatter.formatPrice(bean.price)
        // 改价后原价高于售价时，原价划线显示并标出降了多少
        val dropped = bean.originalPrice > bean.price
        oldPriceVisibility = if (dropped) View.VISIBLE else View.GONE
        discountPriceVisibility = oldPriceVisibility
        oldPriceText = if (dropped) "¥" + AmountFormatter.formatPrice(bean.originalPrice) else null
        oldPriceBackground = if (dropped) AtImageUtils.setStateBg(context, Color.parseColor("#F5F5F5"), 4) else null
        discountPriceText = if (dropped) HtmlCompat.fromHtml(context.getString(R.string.at_detail_price_drop,
            AmountFormatter.formatPrice(bean.originalPrice - bean.price)), HtmlCompat.FROM_HTML_MODE_LEGACY) else null
        paymentOptionsText = if (purchased) context.getString(R.string.at_detail_pay_way, bean.payWayName ?: "") else null
        cloudRentalVisibility = if (bean.maxRentHours > 0) View.VISIBLE else View.GONE
        maxRentTimeVisibility = cloudRentalVisibility
        maxRentTimeText = context.getString(R.string.at_detail_max_rent, bean.maxRentHours)
        val time = when {
            closed && status == "5" -> bean.pullOffShelvesTime
            closed -> bean.userCancelCreateTime
            purchased || status == "4" -> bean.shelvesTime
            else -> bean.createTime
        }
        openTimeField.set(time?.let { context.getString(if (purchased || status == "4") R.string.at_detail_shelves_time else R.string.at_detail_submit_time, it) })
        openTimeVisibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
        detailRemark = bean.tradeTitle
        detailNote = bean.productDesc
        // 已购买的小号可到“我的小号”查看
        detailBuyVisibility = if (purchased) View.VISIBLE else View.GONE
        detailBuyBackground = AtImageUtils.setStateBg(context, Color.parseColor("#0089FF"), 20)
        purchaseSuccessHeadVisibility = if (purchased) View.VISIBLE else View.GONE
        successfulSaleHeadVisibility = if (status == "4") View.VISIBLE else View.GONE
        transactionClosedHeadVisibility = if (closed) View.VISIBLE else View.GONE
        purchaseAmountText = "¥" + AmountFormatter.formatPrice(bean.amount)
        serviceChargeText = if (bean.serviceCharge <= 0) context.getString(R.string.at_detail_no_charge)
            else context.getString(R.string.at_detail_charge, AmountFormatter.formatPrice(bean.serviceCharge))
        realAmountText = "¥" + AmountFormatter.formatPrice(bean.realAmount)
        closedTimeText = time
        closedReasonText = context.getString(R.string.at_detail_reason,
            (if (status == "5") bean.pullOffShelvesReason else bean.userCancelReason) ?: "")
        notifyChange()
    }
}
