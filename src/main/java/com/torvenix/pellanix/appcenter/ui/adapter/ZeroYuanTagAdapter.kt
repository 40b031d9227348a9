/*
 * Binds each game into a card with the shared app-info view and a horizontal row of voucher tiles.
 * convert does not create tiles: it fills the children already in ll_coupon_container and hides
 * any it does not need. bindVoucherView styles each tile by whether the voucher was received and
 * shows the remaining stock as a percentage. It also routes taps to either the coupon package
 * screen or the voucher acquisition screen.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppVoucherEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.utils.ClickUtils
import listener.NoDoubleClickListener
import math.MathUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import java.math.BigDecimal

/**
 * 0.1元专区标签适配器
 */
class ZeroYuanTagAdapter(
    list: MutableList<AppInfoEntity>?,
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_zero_yuan_tag, list),
    LoadMoreModule {


    private var receiveListener: OnVoucherReceiveListener? = null

    fun setOnVoucherReceiveListener(listener: OnVoucherReceiveListener?) {
        receiveListener = listener
    }

    /**
     * Recycled holders keep their old scroll offset, so the voucher row is scrolled back to its
     * start before new data is bound.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        // 1. 滚动重置
        holder.getViewOrNull<HorizontalScrollView>(R.id.horizon_scrollView)
            ?.let { it.scrollTo(0, 0) }

        // 2. 绑定游戏信息
        val itemAppInfo = holder.getView<BmAppInfoItemView>(R.id.item_app_info)
        itemAppInfo.bindData(item)
        // NoDoubleClickListener filters repeated taps, and nothing happens when item.app is null.
        // PageJumpUtil picks the target screen from app.jumpUrl and receives the app id as the
        // appId string.
        itemAppInfo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (item.app != null) {
                    val bundle = Bundle()
                    bundle.putString("appId", item.app?.id.toString())
                    PageJumpUtil.navigate(context, item.app?.jumpUrl, bundle)
                    TrackUtils.onEvent(
                        context,
                        "0_1元专区_进入游戏详情",
                        (item.app?.name ?: "")
                    )

                }
            }
        })

        // 3. 绑定代金券列表（动态复用 View）
        val llCouponContainer =
            holder.getView<LinearLayout>(R.id.ll_coupon_container)

        // When isNotEmpty reports no vouchers, the whole container is hidden and no tile is
        // rebound.
        if (ObjectUtils.isNotEmpty(item.vouchers)) {
            llCouponContainer.visibility = View.VISIBLE


            val vouchers = item.vouchers
            val voucherCount = vouchers?.size ?: 0

            // 当前容器内已有的 View 数量
            val childCount = llCouponContainer.childCount

            // Only existing children are bound, so the number of visible tiles is the smaller of
            // childCount and voucherCount. With 3 children and 5 vouchers, only the first 3
            // appear; with 3 children and 2 vouchers, the third child is set to GONE. Every child
            // is set VISIBLE or GONE on each bind, so a recycled row never keeps tiles from
            // another game.
            for (i in 0 until childCount) {
                val itemView = llCouponContainer.getChildAt(i)
                if (i < voucherCount) {
                    // 复用已有 View
                    itemView.visibility = View.VISIBLE
                    // 绑定数据
                    bindVoucherView(
                        holder.bindingAdapterPosition,
                        i,
                        itemView,
                        item.vouchers?.get(i),
                        item.app
                    )

                } else {
                    // 多余的隐藏
                    itemView.visibility = View.GONE
                }
            }
        } else {
            llCouponContainer.visibility = View.GONE
        }
    }


    /**
     * 复用时安全绑定 View 数据
     */
    private fun bindVoucherView(
        adapterPosition: Int,
        i: Int,
        itemView: View,
        voucherEntity: AppVoucherEntity?,
        appEntity: AppEntity?
    ) {
        // 绑定数据
        val tvCouponName =
            itemView.findViewById<TextView>(R.id.item_coupon_name)
        // Every field is rewritten on each call because the tile may still hold values from
        // another voucher.
        tvCouponName.text = voucherEntity?.name

        val progressBar =
            itemView.findViewById<ProgressBar>(R.id.progress_bar)
        val tvCouponPercent =
            itemView.findViewById<TextView>(R.id.tv_coupon_percent)
        val tvCouponDesc =
            itemView.findViewById<TextView>(R.id.item_coupon_desc)
        val btnReceive =
            itemView.findViewById<TextView>(R.id.btn_coupon_receive)



        // 改变根布局背景
        if (voucherEntity != null && voucherEntity.receiveStatus == 1) {
            // 代金券已领取：灰色背景 + 查看按钮
            itemView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_zero_yuan_coupon_gray)
            btnReceive.text = context.getString(R.string.see)
            btnReceive.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_909090
                )
            )
        } else {
            // 代金券未领取：蓝色背景 + 领取按钮
            itemView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_zero_yuan_coupon_blue)
            btnReceive.text = context.getString(R.string.receive)
            btnReceive.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.main_color
                )
            )
        }
        // 计算剩余数量的百分比
        val progress =
            if (voucherEntity?.remainNum == 0 || voucherEntity?.totalNum == 0) 0 else BigDecimal.valueOf(
                MathUtils.roundToStep(
                    BigDecimal.valueOf(voucherEntity?.remainNum?.toLong() ?: 0L)
                        .divide(
                            BigDecimal.valueOf(voucherEntity?.totalNum?.toLong() ?: 0L),
                            2,
                            BigDecimal.ROUND_DOWN
                        )
                        .toDouble(),
                    0.01
                )
            )
                .multiply(BigDecimal.valueOf(100)).toInt()
        // 显示百分比与进度
        tvCouponPercent.text = "${progress}%"
        // progress is the remaining share of stock as a whole percent. remainNum is divided by
        // totalNum to 2 decimals with ROUND_DOWN, passed through MathUtils.roundToStep with step
        // 0.01, then multiplied by 100. For 37 of 120, 0.3083 truncates to 0.30 before the step
        // rounding. A remainNum or totalNum of 0 gives 0 without dividing.
        progressBar.progress = progress

        // 可领取日期
        tvCouponDesc.text = voucherEntity?.receiveTermStr
        // 点击：已领取时打开券包页，否则打开代金券领取页
        itemView.setOnClickListener {
            // isFastDoubleClick drops repeated taps so the target screen does not open twice.
            if (!ClickUtils.isFastDoubleClick()){
                // The same receiveStatus test as the styling picks the destination, so a tile
                // labelled see opens the coupon package screen. taurusGameId is turned into a
                // string with toString() on a possibly null value, so a missing one arrives as the
                // text "null". appId uses ?. and can be put as null.
                if (voucherEntity != null && voucherEntity.receiveStatus==1) {

                    ARouterUtils.navigate("com.torvenix.pellanix.mvp.ui.activity.user.CouponPackageActivity", context)
                } else {
                    val bundle = Bundle()
                    bundle.putString("taurusGameId",appEntity?.taurusGameId.toString())
                    bundle.putString("appId", appEntity?.id?.toString())
                    ARouterUtils.navigate(
                        bundle,
                        "com.torvenix.pellanix.appcenter.ui.activity.task.VoucherAcquisitionActivity",
                        context)
                }
            }
        }
    }


    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda to
     * setOnVoucherReceiveListener.
     */
    fun interface OnVoucherReceiveListener {
        /**
         * 代金券领取回调
         * @param adapterPosition 代金券所属的游戏卡片 item 的位置
         * @param voucherPosition 该代金券在当前游戏卡片 item 中的序号
         * @param voucher 代金券数据
         */
        fun onVoucherReceive(adapterPosition: Int,voucherPosition: Int,voucher: AppVoucherEntity?)
    }

}
