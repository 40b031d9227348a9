/*
 * Binds each GiftBagVoListEntity to the item_app_gift row and picks one of three layouts. Items
 * with bagForm 7 use the welfare card. Other items show a trumpet status line when they are
 * flagged and a nonzero game id has been set. Any remaining item uses the ordinary card, whose
 * progress, claim button and code row depend on type, remaining stock and whether a cdk exists.
 * Because holders are recycled, every branch sets the visibility of each view it touches.
 * setTrumpetData feeds the trumpet branch, and convert reads that stored state when each row is
 * bound.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import adaptermodule.AdapterModule
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftBagVoListEntity
import com.torvenix.pellanix.appcenter.data.bean.cashflow.ChildUsersBean
import com.torvenix.pellanix.basecommons.utils.AmountFormatter
import com.torvenix.pellanix.basecommons.view.dialog.DialogHelper
import com.torvenix.pellanix.download.utils.CommonUtils
import constants.NumberConstants

class AppGiftAdapter constructor(
    list: MutableList<GiftBagVoListEntity>?
) : BaseQuickAdapter<GiftBagVoListEntity, BaseViewHolder>(R.layout.item_app_gift, list),
    AdapterModule {
    /**
     * Reassigned from the system clipboard service on every copy tap, in both the welfare and the
     * ordinary branch. It is null until the first tap.
     */
    private var clipboardManager: ClipboardManager? = null

    /**
     * Only its size is read, to choose among the three trumpet messages. A null list counts as
     * size zero.
     */
    private var childUsers: MutableList<ChildUsersBean?>? = null
    /**
     * Inserted into the single and multiple trumpet format strings. A null value is passed to
     * String.format as it is.
     */
    private var childUserName: String? = null

    /**
     * The default of 0 turns the trumpet branch off, so trumpet text appears only after
     * setTrumpetData supplies a nonzero id.
     */
    private var taurusGameId = 0L
    /**
     * Binds one row. The first test on bagForm picks the welfare card or the ordinary path, and
     * each path hides the container of the other, so a recycled holder never shows both.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: GiftBagVoListEntity) {
        if (item.giftBag?.bagForm == 7) { //传递过来是福利礼包
            holder.setGone(R.id.cl_ordinary_gift, true)
            holder.setVisible(R.id.cl_welfare_gift, true)
            holder.setGone(R.id.tv_trumpet_status, true)

            holder.setText(
                R.id.tv_gift_quantity_received,
                item.giftBag?.receiveTotal.toString() + "人已领"
            )
            holder.setText(R.id.tv_gift_welfare_content, item.giftBag?.introduction)

            // TextUtils.isEmpty treats both null and "" as unclaimed, so only a non-empty cdk
            // reaches the claimed view.
            if (!TextUtils.isEmpty(item.cdk)) { //显示领取后的状态
                holder.setText(
                    R.id.tv_gift_welfare_receive,
                    context.getString(R.string.received_gift)
                )
                holder.setText(R.id.tv_gift_bag_number, "礼包号：" + item.cdk)
                holder.setVisible(R.id.tv_gift_bag_number, true)
                holder.setVisible(R.id.tv_copy, true)
                val textView = holder.getView<TextView>(R.id.tv_gift_welfare_receive)
                // The unclaimed branch sets this back to true, because a recycled holder may
                // arrive in either state.
                textView.isClickable = false
                // The elvis binds tighter than the comparison, so a null introduction counts as
                // length 0. A 25-character introduction selects the taller background, and one of
                // 20 characters or fewer selects the normal one.
                if (item.giftBag?.introduction?.length ?: 0 > 20) {
                    holder.setBackgroundResource(
                        R.id.iv_gift_bg,
                        R.drawable.ic_gift_bag_received_max_bg
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.iv_gift_bg,
                        R.drawable.ic_gift_bag_received_bg
                    )
                }

                // A new listener is attached on every bind, so it captures the cdk of the item now
                // bound to this holder rather than a recycled one.
                holder.getViewOrNull<TextView>(R.id.tv_copy)?.setOnClickListener {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    clipboardManager = clipboard as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    clipboardManager?.setPrimaryClip(
                        ClipData.newPlainText(
                            "text",
                            item.cdk
                        )
                    )

                    // A null cdk is shown in the dialog as an empty string.
                    DialogHelper.createTipsDialog(context, context.getString(R.string.gift_code_copy_success), item.cdk?:"", "确定", null)
                        .show()
                }


            } else { //显示未领取状态
                holder.setText(
                    R.id.tv_gift_welfare_receive,
                    context.getString(R.string.get_it_now)
                )
                // Code and copy views are hidden here, since a recycled claimed row may have left
                // them visible.
                holder.setGone(R.id.tv_gift_bag_number, true)
                holder.setGone(R.id.tv_copy, true)
                val textView = holder.getView<TextView>(R.id.tv_gift_welfare_receive)
                textView.isClickable = true

                if (item.giftBag?.introduction?.length ?: 0 > 20) {
                    holder.setBackgroundResource(
                        R.id.iv_gift_bg,
                        R.drawable.icon_gift_head_max_bg
                    )
                } else {
                    holder.setBackgroundResource(
                        R.id.iv_gift_bg,
                        R.drawable.icon_gift_head_bg
                    )
                }

            }

        } else { // Regular gift package
            holder.setGone(R.id.cl_welfare_gift, true)

            // Both conditions must hold. When they do, the ordinary card is hidden and the row
            // shows only the status text.
            if (item.isShow && taurusGameId != 0L) {

                holder.setVisible(R.id.tv_trumpet_status, true)
                holder.setGone(R.id.cl_ordinary_gift, true)
                val size = childUsers?.size ?: 0

                // Sizes equal to COUNT_NONE or COUNT_SINGLE get their own text, and any other size
                // falls to the multiple-trumpets text.
                when (size) {
                    NumberConstants.COUNT_NONE -> {
                        holder.setText(
                            R.id.tv_trumpet_status,
                            context.getString(R.string.no_trumpet_tips_gift)
                        )
                    }
                    NumberConstants.COUNT_SINGLE -> {
                        // The resource is filled with childUserName and then converted from HTML
                        // markup into styled text by CommonUtils.htmlToSpanned.
                        holder.setText(
                            R.id.tv_trumpet_status,
                            CommonUtils.htmlToSpanned(
                                String.format(
                                    context.getString(R.string.only_one_trumpet),
                                    childUserName
                                )
                            )
                        )
                    } else -> {
                        holder.setText(
                            R.id.tv_trumpet_status,
                            CommonUtils.htmlToSpanned(
                                String.format(
                                    context.getString(R.string.multiple_trumpets),
                                    childUserName
                                )
                            )
                        )
                    }
                }
            } else {
                holder.setGone(R.id.tv_trumpet_status, true)
                holder.setVisible(R.id.cl_ordinary_gift, true)
                holder.setText(R.id.item_gift_name, item.giftBag?.name)
                holder.setText(R.id.item_gift_desc, item.giftBag?.introduction)
                // The let returns remainNum as its last expression. The trailing elvis therefore
                // gives 0 when giftBag is null and also when remainNum is null.
                val quantity = item.giftBag?.let {

                    //增加节日角标
                    if (!TextUtils.isEmpty(item.giftBag?.holidayLabel)) {
                        holder.setGone(R.id.tv_gift_holiday_label, false)
                        holder.setText(
                            R.id.tv_gift_holiday_label,
                            item.giftBag?.holidayLabel
                        )
                    } else {
                        holder.setGone(R.id.tv_gift_holiday_label, true)
                    }

                    var remainNum = item.giftBag?.remainNum
                    val progressBar = holder.getViewOrNull<ProgressBar>(R.id.progress_bar)
                    // The value is forced to Int.MAX_VALUE, so the stock checks below always see
                    // stock and never show the sold-out image for this type.
                    if (item.giftBag?.type == 1) { //sınırsız hediye paketi
                        progressBar?.max = 100
                        progressBar?.progress = 100
                        holder.setText(R.id.tv_gift_percentage, "100%")
                        remainNum = Int.MAX_VALUE
                    } else {
                        // The percentage is the remaining share of the total, truncated. For
                        // example, remainNum 30 of totalNum 120 gives 0.25 × 100 = 25, shown as
                        // "25%", and 1 of 3 shows "33%". A null remainNum gives 0%.
                        progressBar?.max = item.giftBag?.totalNum ?: 0
                        progressBar?.progress = item.giftBag?.remainNum ?: 0
                        val i =
                            (remainNum?.div(item.giftBag?.totalNum?.toDouble() ?: 0.0))
                                ?.times(100)
                                ?.toInt()
                                ?: 0
                        holder.setText(R.id.tv_gift_percentage, "$i%")
                    }


                    if (!TextUtils.isEmpty(item.giftBag?.requireStr)) {
                        holder.setText(
                            R.id.item_gift_cumulative,
                            item.giftBag?.requireStr
                        )
                        holder.setGone(R.id.item_gift_cumulative, false)
                    } else {
                        holder.setGone(R.id.item_gift_cumulative, true)
                    }

                    // Only type 2 keeps the bar and percentage visible. Type 1 and all other types
                    // hide them and show the first-come text instead, so the 100% set above is not
                    // displayed.
                    if (item.giftBag?.type == 2) {
                        holder.setGone(R.id.progress_bar, false)
                        holder.setGone(R.id.tv_gift_percentage, false)
                        holder.setText(R.id.tv_surplus, "剩余：")
                    } else {
                        holder.setGone(R.id.progress_bar, true)
                        holder.setGone(R.id.tv_gift_percentage, true)
                        holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
                    }

                    remainNum

                } ?: 0

                // Every optional view is reset to gone first. The claim-state branches below then
                // reveal only the views they need.
                holder.setGone(R.id.view_line, true)
                holder.setGone(R.id.tv_app_gift_code, true)
                holder.setGone(R.id.tv_app_gift_copy, true)
                holder.setGone(R.id.iv_pulse, true)
                holder.setGone(R.id.tv_exclusive_shopping_mall, true)


                // A claimed item always gets a grey, unclickable button. If stock is 0 or less,
                // the button is hidden and the no-more image is shown in its place.
                if (!TextUtils.isEmpty(item.cdk)) { //已领取

                    if (quantity <= 0) {
                        holder.setGone(R.id.linear_gift_receive, true)
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    } else {
                        holder.setGone(R.id.linear_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)
                    }
                    holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                        ?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                    holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)?.isClickable =
                        false

                    // bagForm 9 items show the redeemed text and also reveal the exclusive
                    // shopping mall link.
                    if (item.giftBag?.bagForm == 9) { //兑换码
                        holder.setText(
                            R.id.item_tv_gift_receive,
                            context.getString(R.string.redeemed)
                        )
                        holder.setGone(R.id.tv_exclusive_shopping_mall, false)
                    } else {
                        holder.setText(
                            R.id.item_tv_gift_receive,
                            context.getString(R.string.received_gift)
                        )
                    }
                    // The code row is revealed for every claimed item, whatever its stock.
                    holder.setGone(R.id.view_line, false)
                    holder.setGone(R.id.tv_app_gift_code, false)
                    holder.setGone(R.id.tv_app_gift_copy, false)
                    holder.setText(R.id.tv_app_gift_code, "礼包号：" + item.cdk)
                } else { //未领取

                    // An unclaimed item with stock shows the claim button. bagForm 9 items are
                    // priced against the user balance, and all others get a plain, clickable
                    // receive button.
                    if (quantity > 0) {
                        holder.setGone(R.id.linear_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)


                        if (item.giftBag?.bagForm == 9) { //兑换码
                            // Falls back to NumberConstants.COUNT_NONE when the CommonUtils
                            // instance or its balance is null.
                            val createAt =
                                CommonUtils.getInstance()?.getBalance() ?: NumberConstants.COUNT_NONE
                            // The price is formatted and then parsed to an Int, with 0 on a parse
                            // failure. A balance of 50 against a price that parses to 80 turns the
                            // button grey and unclickable. With a price of 0, any balance of at
                            // least 0 enables it.
                            if (createAt < CommonUtils.parseIntOrDefault(AmountFormatter.formatAmount(item.giftBag?.price), 0)) {
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                                    ?.isClickable = false
                            } else {
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                                holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                                    ?.isClickable = true
                            }

                            // The button label is the formatted price, and the pulse and mall
                            // views are revealed alongside it.
                            holder.setText(
                                R.id.item_tv_gift_receive,
                                AmountFormatter.formatAmount(item.giftBag?.price)
                            )
                            holder.setGone(R.id.iv_pulse, false)
                            holder.setGone(R.id.tv_exclusive_shopping_mall, false)
                        } else {
                            holder.setText(
                                R.id.item_tv_gift_receive,
                                context.getString(R.string.receive_gift)
                            )
                            holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                                ?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                            holder.getViewOrNull<LinearLayout>(R.id.linear_gift_receive)
                                ?.isClickable = true
                        }

                    } else {
                        // With no stock left, an unclaimed item hides the button and shows the
                        // no-more image.
                        holder.setGone(R.id.linear_gift_receive, true)
                        holder.setGone(R.id.item_iv_gift_nomore, false)
                    }
                }
                // The listener is attached to every ordinary card, even unclaimed ones. Their copy
                // view was set gone above, so it can only be tapped on a claimed row.
                holder.getViewOrNull<TextView>(R.id.tv_app_gift_copy)?.setOnClickListener {
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                    clipboardManager = clipboard as ClipboardManager
                    // 将文本内容放到系统剪贴板里。
                    clipboardManager?.setPrimaryClip(
                        ClipData.newPlainText(
                            "text",
                            item.cdk
                        )
                    )

                    DialogHelper.createTipsDialog(context, context.getString(R.string.gift_code_copy_success), item.cdk?:"", "确定", null)
                        .show()
                }

            }
        }

    }
    /**
     * Only stores the three values, and convert reads them the next time it binds. Rows already on
     * screen keep their old trumpet text until they are bound again.
     */
    fun setTrumpetData(
        childUsers: MutableList<ChildUsersBean?>?,
        childUserName: String?,
        taurusGameId:Long
    ) {
        this.childUsers = childUsers
        this.childUserName = childUserName
        this.taurusGameId = taurusGameId
    }
}
