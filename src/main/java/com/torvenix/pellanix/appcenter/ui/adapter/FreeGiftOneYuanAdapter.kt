/*
 * Binds each row of a load-more list to an app summary and a set of gift slots built into the
 * row's layout. convert binds the app view and gives it a GiftClickListener. It then shows one
 * slot for each entry in vipGiftBags, hides the remaining slots, and calls bindGift for each shown
 * slot. The type passed to the constructor selects the mode. "free-gift-region" shows VIP level
 * requirements and opens GiftDetailsActivity or hands off to UpgradeGuideListener; any other value
 * shows prices and purchase state and opens VipGiftDetailsActivity.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import com.chad.library.adapter.base.module.LoadMoreModule

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.GiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.VipGiftDetailsActivity
import com.torvenix.pellanix.appcenter.ui.view.modappinfo.BmAppInfoItemView
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.bean.VipGiftBagEntity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils

/**
 * type is only ever compared with the literal "free-gift-region", so null or any other string
 * selects the priced mode in both bindGift and onGiftClick.
 */
class FreeGiftOneYuanAdapter(
    dataList: MutableList<AppInfoEntity>?,
    val type: String?
) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_one_yuan_column, dataList),
    LoadMoreModule {

    private var orderListener: OrderListener? = null
    /**
     * Read when a gift is clicked, not when it is bound, so it can be set after rows are shown. If
     * it is still null, an under-level click in free mode does nothing.
     */
    private var upgradeGuideListener: UpgradeGuideListener? = null

    fun setOrderListener(orderListener: OrderListener?) {
        this.orderListener = orderListener
    }

    fun setUpgradeGuideListener(listener: UpgradeGuideListener?) {
        this.upgradeGuideListener = listener
    }


    /**
     * Rows are recycled, so every slot's visibility and text is set again on each bind. Otherwise
     * a row could keep gifts left over from an earlier item.
     */
    override fun convert(holder: BaseViewHolder, item: AppInfoEntity) {
        val viewById = holder.getView<BmAppInfoItemView>(R.id.item_app_info)
        viewById.bindData(item)
        viewById.setOnClickListener(GiftClickListener(item, this))
        val llVipGiftsContainer = holder.getView<LinearLayout>(R.id.ll_vip_gifts_container)
        if (ObjectUtils.isNotEmpty(item.vipGiftBags)) {
            llVipGiftsContainer.visibility = View.VISIBLE
            holder.setVisible(R.id.iv_one_yuan_column_line, true)
            val giftBagsSize = item.vipGiftBags?.size
            // The loop walks the container's fixed child slots, not the gift list. With three
            // slots and two gifts, slots 0 and 1 are bound and slot 2 is set to GONE. Gifts beyond
            // the slot count are never shown.
            for (i in 0 until llVipGiftsContainer.childCount) {
                val childView = llVipGiftsContainer.getChildAt(i)
                // A null list size counts as 0, which hides every slot.
                if (i < (giftBagsSize ?: 0)) {
                    childView.visibility = View.VISIBLE
                    val pkgGameOpenServiceVipRecommendGameEntity =
                        item.vipGiftBags?.get(i)
                    if (pkgGameOpenServiceVipRecommendGameEntity != null) {
                        bindGift(item.app, item.androidPackage, childView,pkgGameOpenServiceVipRecommendGameEntity)
                    }
                } else {
                    childView.visibility = View.GONE
                }
            }
        } else {
            holder.setVisible(R.id.iv_one_yuan_column_line, false)
            llVipGiftsContainer.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindGift(
        app: AppEntity?,
        appPackage: AppPackageEntity?,
        parent: View,
        giftEntity: VipGiftBagEntity
    ) {
        // Each slot child must contain all of these ids, because a missing view makes the non-null
        // cast throw.
        val root_layout_gift = parent.findViewById(R.id.root_layout_gift) as ConstraintLayout
        val tv_gift_name = parent.findViewById(R.id.tv_gift_name) as TextView
        val tv_gift_content = parent.findViewById(R.id.tv_gift_content) as TextView
        val tv_gift_buy = parent.findViewById(R.id.tv_gift_buy) as TextView
        val tv_gift_closing_date = parent.findViewById(R.id.tv_gift_closing_date) as TextView
        val tv_price = parent.findViewById(R.id.tv_price) as TextView
        val tv_gift_code = parent.findViewById(R.id.tv_gift_code) as TextView
        val tv_gift_code_copy = parent.findViewById(R.id.tv_gift_code_copy) as TextView
        val tv_no_remain = parent.findViewById(R.id.tv_no_remain) as TextView
        tv_gift_name.text = giftEntity.name
        tv_gift_content.text = giftEntity.introduction
        if (TextUtils.equals("free-gift-region", type)) {
            // The label depends on the level gap. With a required level of 3 and a user level of
            // 2, the format string gets "3". With a user level of 3 or more, the plain receive
            // text is shown.
            if (giftEntity.restrictionVipLevel > giftEntity.userVipLevel) {
                val format =
                    context.getString(R.string.receive_vip_request_level)
                tv_price.text =
                    String.format(format, giftEntity.restrictionVipLevel.toString())
            } else {
                tv_price.text = context.getString(R.string.receive)
            }
            // In free mode the background is always the theme shape, whatever the level.
            tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
        } else {
            // A priceStr of "6" shows as the currency sign followed by 6. A missing or empty
            // priceStr shows as 0.
            if (!TextUtils.isEmpty(giftEntity.priceStr) ) {
                tv_price.text = String.format("\u00A5%s", giftEntity.priceStr)
            } else {
                tv_price.text = "\u00A50"
            }
            // receiveStatus 1 shows the buy label on a grey price. Any other status hides the
            // label and uses the theme background only when condition is 1.
            if (giftEntity.receiveStatus != 1) {
                tv_gift_buy.visibility = View.GONE
                if (giftEntity.condition == 1) {
                    tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                } else {
                    tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_e8e8e8_r14)
                }
            } else {
                tv_gift_buy.visibility = View.VISIBLE
                tv_price.setBackgroundResource(R.drawable.bm_shape_bg_color_e8e8e8_r14)
            }
        }

        // This check runs in both modes. Only type 2 gifts with remainNum of 0 or less swap the
        // price for the no-remain label; all other gifts always show the price.
        if (giftEntity.type == 2) {
            if (giftEntity.remainNum > 0) {
                tv_price.visibility = View.VISIBLE
                tv_no_remain.visibility = View.GONE
            } else {
                tv_price.visibility = View.GONE
                tv_no_remain.visibility = View.VISIBLE
            }
        }else{
            tv_price.visibility = View.VISIBLE
            tv_no_remain.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(giftEntity.validEndTimeStr)) {
            tv_gift_closing_date.text = String.format("截止：%s", giftEntity.validEndTimeStr)
        } else {
            // The date is cleared explicitly so a recycled slot does not keep an earlier gift's
            // closing date.
            tv_gift_closing_date.text = ""
        }


        // Listeners are replaced on every bind, so each click uses the gift currently bound to the
        // slot.
        tv_gift_code_copy.setOnClickListener(View.OnClickListener { v -> copyGiftCode(giftEntity, v) })
        root_layout_gift.setOnClickListener { v ->
            onGiftClick(
                giftEntity,
                app,
                appPackage,
                v
            )
        }
    }

    interface OrderListener {
        fun onOrder(giftBag: VipGiftBagEntity?, giftPosition: Int, giftType: String?)
    }

    /**
     * Receives the user's current level first and the required level second.
     */
    interface UpgradeGuideListener {
        fun onUpgradeGuide(currentLevel: Int, restrictionVipLevel: Int)
    }

    /**
     * Copies the gift's cdk as plain text labelled "text", then shows a success toast.
     */
    private fun copyGiftCode(giftEntity: VipGiftBagEntity, v: View?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("text", giftEntity.cdk)
        clipboard.setPrimaryClip(clip)
        ToastUtils.show(context.getString(R.string.gift_code_copy_success))
    }

    private fun onGiftClick(
        giftEntity: VipGiftBagEntity,
        appInfoEntity: AppEntity?,
        appPackage: AppPackageEntity?,
        view: View
    ) {
        // Returns without acting when CommonUtils.isFastClick reports a repeated click.
        if (CommonUtils.isFastClick()) {
            return
        }
        // Uses the same level rule as bindGift, so a slot labelled with a required level leads to
        // the upgrade callback instead of the detail screen.
        if (TextUtils.equals("free-gift-region", type)) {
            if (giftEntity.restrictionVipLevel > giftEntity.userVipLevel) {
                upgradeGuideListener?.onUpgradeGuide(
                    giftEntity.userVipLevel,
                    giftEntity.restrictionVipLevel
                )
            } else {
                val mIntent = Intent(context, GiftDetailsActivity::class.java)
                // In this branch the ids are passed as strings, while the other branch passes the
                // raw id values. Each detail activity reads its own form.
                mIntent.putExtra("appId", appInfoEntity?.id.toString())
                mIntent.putExtra("giftBagId", giftEntity.id.toString())
                mIntent.putExtra("app", appInfoEntity)
                mIntent.putExtra("appPackage", appPackage)
                context.startActivity(mIntent)
            }
        } else {
            val intent = Intent(context, VipGiftDetailsActivity::class.java)
            // appId is only added when the row has an app. The gift's status is passed under the
            // key "receive".
            if (appInfoEntity != null) {
                intent.putExtra("appId", appInfoEntity.id)
            }
            intent.putExtra("giftBagId", giftEntity.id)
            intent.putExtra("receive", giftEntity.status)
            context.startActivity(intent)
        }
    }
}
