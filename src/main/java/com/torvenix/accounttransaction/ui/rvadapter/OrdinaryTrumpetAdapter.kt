/*
 * Binds purchase-record rows for a load-more list, setting each row's status label, colour, extra
 * notes and price from an InAuditBean. Rows with goodsStatus 6 also get a countdown. Its end time
 * is stored per bean in countDownEnds, and the running timer is stored per countdown view in
 * countDownMap. Because holders are recycled, convert first hides the optional views and cancels
 * any timer left on that view. Only then does it start a new one through startCountDown, whose
 * CountDownListener writes each tick back into the same holder.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.annotation.SuppressLint
import android.util.SparseArray
import android.view.View
import android.os.CountDownTimer
import android.os.SystemClock
import java.util.IdentityHashMap
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ChannelJumpUtils
import com.torvenix.pellanix.basecommons.utils.CountDownUtils
import com.torvenix.pellanix.basecommons.utils.DataFormatUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import constants.TransactionStatusConstants

/**
 * The LoadMoreModule interface enables the base adapter's load-more support for this list.
 */
class OrdinaryTrumpetAdapter :
    BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_ordinary_trumpet),
    LoadMoreModule {

    // Running timers keyed by the hash code of their countdown view
    val countDownMap = SparseArray<CountDownTimer>()

    // Countdown end times per item, so a rebound item continues from where it was
    private val countDownEnds = IdentityHashMap<InAuditBean, Long>()

    /**
     * Hidden views are re-shown per status: 6 shows the countdown block, receipt note and service
     * link, 7 shows the block and reason, and 3 and all other statuses show neither.
     */
    override fun convert(holder: BaseViewHolder, bean: InAuditBean) {
        // Recycled holders keep the visibility from their last item, so everything optional is
        // hidden before the status branch re-shows what it needs.
        holder.setGone(R.id.linear_countdown, true)
        holder.setGone(R.id.tv_confirm_receipt, true)
        holder.setGone(R.id.tv_countdown, true)
        holder.setGone(R.id.tv_customer_service, true)
        // The key is the view's hash, so a timer left by the item this view last showed is
        // cancelled here; without this, two timers could write into one text view.
        val countDownKey = holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode()
        countDownMap.get(countDownKey)?.cancel()
        countDownMap.remove(countDownKey)
        when (bean.goodsStatus) {
            3 -> {
                holder.setText(R.id.tv_transaction_status, "交易成功")
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_22A658)
                )
            }
            6 -> {
                if (bean.arbitrateState == TransactionStatusConstants.ARBITRATE_STATUS_9) {
                    holder.setText(R.id.tv_transaction_status, "仲裁中")
                } else {
                    holder.setText(R.id.tv_transaction_status, "待确认收货")
                }
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_FF9800)
                )
                // The receipt note formats autoDeliveryHour into a string resource and renders it
                // as HTML.
                holder.setText(
                    R.id.tv_confirm_receipt,
                    CommonUtils.htmlToSpanned(
                        context.getString(
                            R.string.confirm_receipt_time,
                            bean.autoDeliveryHour
                        )
                    )
                )
                // flag marks the item as started, so rebinding the same item continues its
                // countdown from the recorded end time.
                if (!bean.flag) {
                    // Example: residueTime 90 bound at elapsed 1,000,000 ms stores an end of
                    // 1,090,000 ms.
                    countDownEnds[bean] = SystemClock.elapsedRealtime() + bean.residueTime * 1000
                    bean.flag = true
                }
                // Rebinding that bean at 1,030,000 ms gives 60,000 ms, so 60 seconds; past the
                // end, maxOf clamps to 0. The bean's own residueTime is used when no end is
                // recorded.
                val remaining = countDownEnds[bean]?.let {
                    maxOf(0L, it - SystemClock.elapsedRealtime()) / 1000
                } ?: bean.residueTime
                // In arbitration the raw residueTime is passed instead of the elapsed-adjusted
                // value.
                startCountDown(
                    if (bean.arbitrateState == TransactionStatusConstants.ARBITRATE_STATUS_9) bean.residueTime else remaining,
                    bean.arbitrateState,
                    holder
                )
                holder.setVisible(R.id.linear_countdown, true)
                holder.setVisible(R.id.tv_confirm_receipt, true)
                holder.setVisible(R.id.tv_customer_service, true)
            }
            7 -> {
                holder.setText(R.id.tv_transaction_status, "交易失败")
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
                holder.setVisible(R.id.linear_countdown, true)
                holder.setText(
                    R.id.tv_confirm_receipt,
                    CommonUtils.htmlToSpanned(bean.handleReason)
                )
                holder.setVisible(R.id.tv_confirm_receipt, true)
            }
            else -> {
                holder.setText(R.id.tv_transaction_status, "交易成功")
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_22A658)
                )
            }
        }
        holder.setText(R.id.showtime, bean.createTime)
        holder.setText(R.id.tv_introduction, bean.tradeTitle)
        holder.setText(R.id.tv_game_name, bean.gameName)
        // The amount is formatted by formatFenAsWholeYuan and shown with a leading minus sign.
        holder.setText(
            R.id.price_number,
            "-" + DataFormatUtils.formatFenAsWholeYuan(bean.amount)
        )
        ImageLoader.loadImage(
            context,
            bean.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as? ImageView,
            5,
            R.drawable.customer_agent
        )
        // The divider is hidden only on the row whose position equals data.size - 1.
        holder.setGone(R.id.line, getItemPosition(bean) == data.size - 1)
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_customer_service)?.setDebouncedClickListener {
            ChannelJumpUtils.openCustomerService(context)
        }
    }

    /**
     * With ARBITRATE_STATUS_9 the time is written once as static text and no timer runs. Otherwise
     * a timer counts residueTime seconds and is registered under the view's hash, so the next
     * convert for this view can cancel it. createTimer may return null, in which case nothing
     * starts.
     */
    @SuppressLint("SetTextI18n")
    private fun startCountDown(residueTime: Long, arbitrateState: Int, holder: BaseViewHolder) {
        if (arbitrateState == TransactionStatusConstants.ARBITRATE_STATUS_9) {
            holder.setText(
                R.id.tv_countdown,
                "倒计时 " + CountDownUtils.formatTime(residueTime * 1000)
            )
            holder.setVisible(R.id.tv_countdown, true)
        }else{
            val timer = CountDownUtils.createTimer(residueTime * 1000, CountDownListener(holder))
            timer?.start()
            countDownMap.put(holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode(), timer)
        }
    }

    /**
     * The listener holds the holder it was created with and updates that holder's countdown text
     * on each tick.
     */
    private class CountDownListener(
        private val holder: BaseViewHolder
    ) : CountDownUtils.CountDownCallback {
        @SuppressLint("SetTextI18n")
        override fun onTick(text: String?, backMillisecond: Long) {
            holder.setText(R.id.tv_countdown, "倒计时 $text")
            holder.setVisible(R.id.tv_countdown, true)
        }

        override fun onFinish() {
            // When time runs out, the countdown text is hidden, but the surrounding block stays
            // visible.
            holder.setGone(R.id.tv_countdown, true)
        }
    }

}
