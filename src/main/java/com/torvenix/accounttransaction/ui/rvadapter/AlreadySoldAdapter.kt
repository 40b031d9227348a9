/*
 * Binds the seller's sold-transaction rows. Each bind hides the optional sections, cancels any
 * timer registered for the row's countdown view, and shows sections according to goodsStatus.
 * Status 6 shows a countdown. Its end time is kept per bean instance in countDownEnds, so a rebind
 * resumes rather than restarts. Rows in arbitration instead show a fixed remaining time. Running
 * timers are stored in countDownMap under the countdown view's hashCode, which is how the next
 * bind of the same view finds and stops the earlier timer.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.os.CountDownTimer
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.InAuditBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.utils.CountDownUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.download.utils.CommonUtils
import constants.TransactionStatusConstants
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.IdentityHashMap

class AlreadySoldAdapter :
    BaseQuickAdapter<InAuditBean, BaseViewHolder>(R.layout.recycle_item_already_sold),
    LoadMoreModule {
    /**
     * Maps a countdown TextView's hashCode to the timer ticking into it. It is public, so it can
     * be reached from outside the adapter.
     */
    val countDownMap = SparseArray<CountDownTimer>()
    /**
     * Holds only the most recently created timer; each startCountDown call replaces it.
     */
    private var timer: CountDownTimer? = null
    // Countdown end times per item, so a rebound item continues from where it was
    private val countDownEnds = IdentityHashMap<InAuditBean, Long>()

    override fun convert(holder: BaseViewHolder, item: InAuditBean) {
        // Holders are reused, so every optional section starts hidden and each branch re-shows
        // only what it needs.
        holder.setGone(R.id.linear_countdown, true)
        holder.setGone(R.id.linear_received, true)
        holder.setGone(R.id.tv_confirm_receipt, true)
        holder.setGone(R.id.tv_countdown, true)
        // The key comes from the view instance, so a recycled view maps to the same slot.
        // Cancelling here stops an old timer from writing into a row that now shows a different
        // item.
        val countDownKey = holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode()
        countDownMap.get(countDownKey)?.cancel()
        countDownMap.remove(countDownKey)
        when (item.goodsStatus) {
            6 -> {
                if (item.arbitrateState == TransactionStatusConstants.ARBITRATE_STATUS_9){
                    holder.setText(R.id.tv_transaction_status, "仲裁中")
                }else{
                    holder.setText(R.id.tv_transaction_status, "待买家确认收货")
                }

                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_FF9800)
                )
                holder.setText(
                    R.id.tv_confirm_receipt,
                    CommonUtils.htmlToSpanned(
                        context.getString(
                            R.string.confirm_receipt_time,
                            item.autoDeliveryHour
                        )
                    )
                )
                holder.setText(R.id.tv_received_status, "预计到账:")
                holder.setText(R.id.tv_received_amount, item.realAmountStr)
                // 倒计时
                if (!item.flag) {
                    // The end time is computed once per item. For example, with residueTime 90 and
                    // elapsedRealtime 1,000,000 ms, the end is 1,090,000.
                    countDownEnds[item] = SystemClock.elapsedRealtime() + item.residueTime * 1000
                    // The flag is stored on the bean, so later binds skip the reset and reuse the
                    // stored end.
                    item.flag = true
                }
                // Continuing the example, a rebind at 1,030,000 gives (1,090,000 − 1,030,000) /
                // 1000 = 60 seconds. Past the end, maxOf clamps the value to 0. If no entry
                // exists, residueTime is used.
                val remaining = countDownEnds[item]?.let { maxOf(0L, it - SystemClock.elapsedRealtime()) / 1000 } ?: item.residueTime
                // In arbitration the raw residueTime is passed, and startCountDown only prints it
                // once without a timer.
                startCountDown(if (item.arbitrateState == TransactionStatusConstants.ARBITRATE_STATUS_9) item.residueTime else remaining, item.arbitrateState, holder)
                holder.setVisible(R.id.linear_received, true)
                holder.setVisible(R.id.linear_countdown, true)
                holder.setVisible(R.id.tv_confirm_receipt, true)
            }
            // Here the countdown row is shown with handleReason in the confirm-receipt text. No
            // timer starts, so tv_countdown stays hidden.
            7 -> {
                holder.setText(R.id.tv_transaction_status, "交易失败")
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_FF3B30)
                )
                holder.setVisible(R.id.linear_countdown, true)
                holder.setText(R.id.tv_confirm_receipt, CommonUtils.htmlToSpanned(item.handleReason))
                holder.setVisible(R.id.tv_confirm_receipt, true)
            }
            3 -> {
                holder.setText(R.id.tv_transaction_status, "交易完成")
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_22A658)
                )
                holder.setVisible(R.id.linear_received, true)
                holder.setText(R.id.tv_received_status, "实到账:")
                holder.setText(R.id.tv_received_amount, item.realAmountStr)

            }
            else -> {
                holder.setText(R.id.tv_transaction_status, "交易完成")
                holder.setTextColor(
                    R.id.tv_transaction_status,
                    ContextCompat.getColor(context, R.color.color_22A658)
                )
                holder.setVisible(R.id.linear_received, true)
                holder.setText(R.id.tv_received_status, "实到账：")
                holder.setText(R.id.tv_received_amount, item.realAmountStr)
            }
        }
        // The red point is hidden once sellerReadStatus is 1.
        holder.setGone(R.id.tv_red_point, item.sellerReadStatus == 1)
        holder.setText(R.id.tv_commission, "手续费:" + item.serviceChargeStr + "元")
        holder.setText(R.id.showtime, item.createTime)
        holder.setText(R.id.tv_introduction, item.tradeTitle)
        holder.setText(R.id.tv_game_name, item.gameName)
        holder.setText(R.id.price_number, AmountFormatter.formatPrice(item.amount))
        ImageLoader.loadImage(
            context,
            item.thumbnail,
            holder.getViewOrNull<View>(R.id.transaction_img) as ImageView,
            5,
            R.drawable.customer_agent
        )
        // 最后一项不显示分隔线
        holder.setGone(R.id.line, (getItemPosition(item) == this.data.size - 1))

    }

    /**
     * time is in seconds and is converted to milliseconds for formatting and for the timer.
     */
    private fun startCountDown(time: Long, arbitrateState: Int, holder: BaseViewHolder) {
        if (arbitrateState == TransactionStatusConstants.ARBITRATE_STATUS_9){
            holder.setText(R.id.tv_countdown, "倒计时 ${CountDownUtils.formatTime(time*1000)}")
            holder.setVisible(R.id.tv_countdown, true)
        }else{
            timer = CountDownUtils.createTimer(
                time * 1000,
                object : CountDownUtils.CountDownListener {
                    // The callbacks write through the captured holder. convert cancels this timer
                    // before the same view is bound to another item.
                    override fun onTick(tick: String?, time: Long) {
                        holder.setText(R.id.tv_countdown, "倒计时 $tick")
                        holder.setVisible(R.id.tv_countdown, true)
                    }

                    override fun onFinish() {
                        holder.setGone(R.id.tv_countdown, true)

                    }
                }
            )
            timer?.start()
            // The timer is registered under the same view-hash key that convert uses to cancel it.
            countDownMap.put(holder.getView<AppCompatTextView>(R.id.tv_countdown).hashCode(), timer)
        }

    }

}
