/*
 * Binds SuperValueAccountBean rows in a paged list. Each row shows game info from the nested app
 * info, server and role, cumulative recharge, current and original prices, listing and creation
 * times. Tapping a row opens the app detail screen. The promo tag, corner image and struck
 * original price depend on adapter-level fields rather than on the item, so every row changes at
 * once when they change.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.SuperValueAccountBean
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView

import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Lists super-value accounts. The corner image and promo price settings are shared by every row
 * and set through setCornerMark.
 */
class SuperValueAdapter : BaseQuickAdapter<SuperValueAccountBean, BaseViewHolder>(R.layout.item_super_value), LoadMoreModule {

    /**
     * Empty means no corner image. The promo tag and corner image stay hidden then, even when
     * showCornerImg is true.
     */
    private var cornerImageUrl: String = ""
    /**
     * This flag alone controls the struck-through original price. The promo tag and corner image
     * also need a non-empty cornerImageUrl.
     */
    private var showCornerImg: Boolean= false

    override fun convert(holder: BaseViewHolder, item: SuperValueAccountBean) {
        val itemGameIcon = holder.getViewOrNull<BmRoundCardImageView>(R.id.item_game_icon)
        // Icon, name and label are filled only when the nested app info is present. Otherwise
        // name and label are cleared and the icon is hidden.
        holder.setText(R.id.item_game_name, "")
        holder.setText(R.id.item_game_label, "")
        // BaseViewHolder.setVisible(false) makes the icon INVISIBLE rather than GONE, so the icon
        // keeps its space in the row.
        holder.setVisible(R.id.item_game_icon, item.appInfo?.app != null)
        item.appInfo?.app?.let { app ->
            itemGameIcon?.setIconImage(app.icon)
            itemGameIcon?.setTagImage(item.appInfo?.appCornerMarks)
            holder.setText(R.id.item_game_name, app.masterName)
            holder.setText(R.id.item_game_label, app.nameSuffix)
            // Only an empty suffix hides the label. A null suffix compares false here, so the
            // label stays visible.
            holder.setGone(R.id.item_game_label, app.nameSuffix?.isEmpty() == true)
        }
        // A null server falls back to "无" (none). For example, a null server with role "R1" gives
        // "无、R1".
        holder.setText(R.id.item_game_server, "${item.gameServiceInfo ?: "无"}、${item.roleName}")
        // When the flag is 1, the text adds "(折后金额)" to mark the total as the post-discount
        // amount. For example, totalRecharge 100 gives "小号累计充值：100元(折后金额)".
        if (item.discountAfterFlag == 1) {
            holder.setText(R.id.item_recharge_amount, "小号累计充值：${item.totalRecharge}元(折后金额)")
        } else {
            holder.setText(R.id.item_recharge_amount, "小号累计充值：${item.totalRecharge}元")
        }
        val itemCorner = holder.getViewOrNull<ImageView>(R.id.im_corner)
        val itemPrice = holder.getViewOrNull<AppCompatTextView>(R.id.item_price)
        // Both conditions must hold. Then the tag reads "活动价" (promo price) and the corner image
        // is loaded from the shared URL.
        if (showCornerImg && cornerImageUrl.isNotEmpty()) {
            itemPrice?.visibility = View.VISIBLE
            itemPrice?.text = "活动价"
            itemCorner?.visibility = View.VISIBLE
            ImageLoader.loadImage(context, cornerImageUrl, itemCorner)
        } else {
            itemPrice?.text = ""
            itemCorner?.visibility = View.GONE
            itemPrice?.visibility = View.GONE
        }

        val itemOriginPrice = holder.getViewOrNull<AppCompatTextView>(R.id.item_original_price)
        if (itemOriginPrice != null && showCornerImg) {
            itemOriginPrice.visibility = View.VISIBLE
            // The strike-through is OR-ed onto the existing paint flags, so other paint flags are
            // kept.
            itemOriginPrice.paint.flags = itemOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG//中划线
            itemOriginPrice.text = "¥" + item.originalPriceStr
        } else {
            itemOriginPrice?.text = ""
            itemOriginPrice?.visibility = View.GONE
        }
        holder.setText(R.id.item_amount, item.priceStr)
        holder.setText(R.id.tv_listing_time, "上架时间：${item.shelvesTime}")
        holder.setText(R.id.tv_creation_time, "创号时间：${item.childCreateTime}")
        // The listener is set again on each bind so that it captures the current row's item. A row
        // without app info does nothing when tapped. Otherwise the app id goes as a string under
        // "appId" to the detail screen, which is named by its class.
        holder.itemView.setOnClickListener {
            item.appInfo?.app?.let { app ->
                val bundle = Bundle()
                bundle.putString("appId", app.id.toString())
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity", context)
            }
        }
    }

    /**
     * Both values affect every row, so the whole list is rebound through notifyDataSetChanged
     * instead of a single item.
     */
    fun setCornerMark(show: Boolean, url: String){
        showCornerImg = show
        cornerImageUrl = url
        notifyDataSetChanged()
    }
}
