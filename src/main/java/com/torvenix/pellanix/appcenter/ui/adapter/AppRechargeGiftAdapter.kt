/*
 * Binds each RechargeGiftListEntity to an item_recharge_gift row in a RecyclerView list that
 * supports load-more paging. convert fills in the name, label, description and progress, then
 * takes one of two paths. When the gift bag type is 3, it shows an account-record sub-list
 * (setupAccountList) and sets the receive button from applicationAvailableState
 * (updateReceiveButton). For every other type, it sets the button from receiveState and adds one
 * copyable code row per child-user code. Tapping a copy view calls copyGiftCode. Tapping a
 * record's re-edit view calls onRecordChildClick. Rows are recycled, so each branch sets the
 * visibility of the views it uses.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity
import com.torvenix.pellanix.appcenter.ui.view.PackageNumberView
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil as AppNavigator
import com.torvenix.pellanix.basecommons.utils.DensityUtils as ScreenUtils
import com.torvenix.pellanix.basecommons.view.dialog.CdkListDialog
import com.torvenix.pellanix.basecommons.view.dialog.DialogHelper
import constants.CopyFlags
import com.chad.library.adapter.base.module.LoadMoreModule
class AppRechargeGiftAdapter(data: MutableList<RechargeGiftListEntity>?) :
    BaseQuickAdapter<RechargeGiftListEntity, BaseViewHolder>(
        R.layout.item_recharge_gift,
        data
    ), LoadMoreModule {

    /**
     * Binds one row. When giftBag is null, only the requirement text is set, and the other views
     * keep whatever a previous bind left in them.
     */
    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: RechargeGiftListEntity) {

        val giftBagEntity: RechargeGiftListEntity.GiftBagEntity? = item.giftBag
        if (giftBagEntity != null) {

            holder.setText(R.id.item_gift_name, giftBagEntity.name)
            // 设置假日标签
            if (!TextUtils.isEmpty(giftBagEntity.holidayLabel)) {
                // A holiday label takes priority, and the limited-time icon is hidden whenever a
                // label is shown.
                holder.setGone(R.id.tv_gift_holiday_label, false)
                holder.setText(R.id.tv_gift_holiday_label, giftBagEntity.holidayLabel)
                //是否限时显示
                holder.setGone(R.id.iv_gift_limited_time, true)
            } else {
                // With no label, the icon is hidden only when both the start and end of the
                // recharge window exactly match the two fixed strings compared below. Any other
                // window, including null, shows the icon.
                holder.setGone(R.id.tv_gift_holiday_label, true)
                //判断是否限时抢
                if (TextUtils.equals("2000-01-01", giftBagEntity.validRechargeStartTime) && TextUtils.equals("2099-01-01", giftBagEntity.validRechargeEndTime)) {
                    holder.setGone(R.id.iv_gift_limited_time, true)
                } else {
                    holder.setGone(R.id.iv_gift_limited_time, false)
                }

            }

            holder.setText(R.id.item_gift_desc, giftBagEntity.introduction)

            //设置领取数
            val progressBar: ProgressBar? = holder.getViewOrNull(R.id.progress_bar)

            var remainNum: Int
            // Works out remainNum and fills the progress bar for each type. Only type 2 keeps the
            // bar and percentage visible later on, so the full 100 set for types 1 and 3 is not
            // seen.
            when (giftBagEntity.type) {
                1 -> {
                    // Type 1 counts as unlimited. Using Int.MAX_VALUE means the receiveState 1
                    // branch never takes its "none left" path for this type.
                    remainNum = Integer.MAX_VALUE
                    progressBar?.max = 100
                    progressBar?.progress = 100
                    holder.setText(R.id.tv_gift_percentage, "100%")
                }

                3 -> {
                    remainNum = giftBagEntity.remainNum
                    progressBar?.max = 100
                    progressBar?.progress = 100
                    holder.setText(R.id.tv_gift_percentage, "100%")
                }

                else -> {
                    remainNum = giftBagEntity.remainNum
                    progressBar?.max = giftBagEntity.totalNum
                    progressBar?.progress = giftBagEntity.remainNum
                    // The percentage is the remaining count over the total, truncated. For
                    // example, remainNum 30 and totalNum 120 give 30 / 120 * 100 = 25.0, which
                    // shows as "25%". The division is done in Double so the fraction is not lost
                    // to integer division.
                    val percentage = (remainNum.toDouble() / giftBagEntity.totalNum.toDouble() * 100.0).toInt()
                    holder.setText(R.id.tv_gift_percentage, "$percentage%")
                }
            }

            val numberLayout: LinearLayout? = holder.getViewOrNull(R.id.linear_package_number)
            // A recycled row still holds the code views from its previous item, so they are
            // cleared before any new ones are added.
            numberLayout?.removeAllViews()

            if (giftBagEntity.type == 3) {
                //判断是否能够领取
                holder.setGone(R.id.item_btn_gift_receive, false)
                holder.setGone(R.id.item_iv_gift_nomore, true)

                holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                // This text is set again straight away by updateReceiveButton, which picks it from
                // applicationAvailableState.
                holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift_kefu))

                setupAccountList(holder, item)

                updateReceiveButton(holder, item)
                // These calls hide the divider after setupAccountList may have shown it, so for
                // type 3 the divider stays hidden.
                holder.setGone(R.id.linear_package_number, true)
                holder.setGone(R.id.view_line, true)
            } else {

                //判断是否能够领取
                when (item.receiveState) {
                    // State 1 shows the active receive button unless nothing is left. When
                    // remainNum is 0 or below, the "no more" image replaces the button.
                    1 -> {
                        if (remainNum <= 0) {
                            holder.setGone(R.id.item_btn_gift_receive, true)
                            holder.setGone(R.id.item_iv_gift_nomore, false)
                        } else {
                            holder.setGone(R.id.item_btn_gift_receive, false)
                            holder.setGone(R.id.item_iv_gift_nomore, true)

                            holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                            holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
                        }
                    }

                    // State 3 shows the grey button with the received text.
                    3 -> {
                        holder.setGone(R.id.item_btn_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)

                        holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                        holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.received_gift))
                    }

                    else -> {
                        // Any other state shows the grey button but keeps the plain receive text.
                        holder.setGone(R.id.item_btn_gift_receive, false)
                        holder.setGone(R.id.item_iv_gift_nomore, true)

                        holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                        holder.setText(R.id.item_btn_gift_receive, context.getString(R.string.receive_gift))
                    }
                }

                //设置礼包码
                val itemGiftCodeArr = item.childUserCdkList
                if (itemGiftCodeArr != null) {
                    //设置礼包号
                    if (itemGiftCodeArr.size > 0) {
                        holder.setGone(R.id.linear_package_number, false)
                        holder.setGone(R.id.view_line, false)
                        // At most CopyFlags.GIFT_CODE_LIMIT rows are added, taken from the start
                        // of the list. For example, with a limit of 3 and 8 codes, the rows for
                        // indices 0 to 2 are added.
                        for (childUser in 0 until minOf(itemGiftCodeArr.size, CopyFlags.GIFT_CODE_LIMIT)) {
                            val packageNumberView = PackageNumberView(context)
                            packageNumberView.appGiftCode = itemGiftCodeArr[childUser].cdk
                            packageNumberView.appGiftName = itemGiftCodeArr[childUser].nickname
                            // Gives each copy view in the row its own id, counting up from 1.
                            packageNumberView.appGiftCopy?.id = childUser + 1
                            // The entry is captured for each loop pass, so each listener copies
                            // its own code.
                            val finalChildUser: RechargeGiftListEntity.ChildUserCdkListEntity = itemGiftCodeArr[childUser]
                            packageNumberView.appGiftCopy?.setOnClickListener { v -> copyGiftCode(finalChildUser, giftBagEntity, v) }
                            numberLayout?.addView(packageNumberView)
                        }

                        // 礼包码较多时追加"查看全部"提示
                        if (itemGiftCodeArr.size > CopyFlags.GIFT_CODE_LIMIT) {
                            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Adds a bottom margin so the hint sits apart from what follows it.
                            params.setMargins(0, 0, 0, ScreenUtils.dimenToPx(R.dimen.dp_10))

                            val hintView = TextView(context)
                            var allCodeText = context.getString(R.string.see_all_gift_code)
                            allCodeText = String.format(allCodeText, itemGiftCodeArr.size)
                            hintView.text = allCodeText
                            hintView.setTextColor(ContextCompat.getColor(context, R.color.main_color))
                            hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                            hintView.gravity = Gravity.CENTER
                            hintView.layoutParams = params
                            numberLayout?.addView(hintView)
                        }
                    } else {
                        holder.setGone(R.id.linear_package_number, true)
                        holder.setGone(R.id.view_line, true)
                    }
                } else {
                    holder.setGone(R.id.linear_package_number, true)
                    holder.setGone(R.id.view_line, true)
                }

                // Type 3 is the only path that uses the account sub-list, so every other type
                // hides it.
                holder.setGone(R.id.rv_small_account, true)
            }


            // Only type 2 shows the progress bar with the "剩余：" (remaining) label. Every other
            // type hides the bar and shows the "first come, first served" notice.
            if (giftBagEntity.type == 2) {
                holder.setGone(R.id.progress_bar, false)
                holder.setGone(R.id.tv_gift_percentage, false)
                holder.setText(R.id.tv_surplus, "剩余：")
            } else {
                holder.setGone(R.id.progress_bar, true)
                holder.setGone(R.id.tv_gift_percentage, true)
                holder.setText(R.id.tv_surplus, "礼包数量有限，先到先得")
            }
        }

        // Set outside the null check, so the requirement text is updated even when giftBag is
        // null.
        holder.setText(R.id.item_gift_cumulative, item.requireStr)
    }

    /**
     * Filled in the first time a code is copied and fetched again on each later copy.
     */
    var clipboardManager: ClipboardManager? = null


    /**
     * 复制礼包号
     */
    private fun copyGiftCode(childUser: RechargeGiftListEntity.ChildUserCdkListEntity, giftBag: RechargeGiftListEntity.GiftBagEntity, view: View) {
        // Puts the chosen code on the clipboard as plain text with the label "text". It then opens
        // a dialog whose message is the gift bag's remark, or empty text when there is no remark.
        clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("text", childUser.cdk))
        DialogHelper.createDialog(context, context.getString(R.string.gift_code_copy_success), giftBag.remark ?: "", "确定", null).show()
    }

    /**
     * Builds a new layout manager and a new GiftListAccountAdapter on every bind, so each row gets
     * a fresh vertical list of its own records. When the record list is null, the sub-list is
     * hidden and the divider is left unchanged.
     */
    private fun setupAccountList(holder: BaseViewHolder, entity: RechargeGiftListEntity) {
        val records = entity.applicationRecordList
        if (records != null) {
            val id = R.id.rv_small_account
            val rv = holder.getViewOrNull<RecyclerView>(id)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            rv?.layoutManager = layoutManager
            val adapter = GiftListAccountAdapter(null)
            // Only the re-edit view is registered for clicks, so that is the only child id
            // onRecordChildClick receives from this list.
            adapter.addChildClickViewIds(R.id.tv_re_edit)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                onRecordChildClick(entity, adapter, view, position)
            }
            rv?.adapter = adapter
            // Passes the entity's record list straight to the inner adapter.
            adapter.setNewInstance(records)
            rv?.visibility = View.VISIBLE
            holder.setGone(R.id.view_line, false)
        } else {
            val id = R.id.rv_small_account
            holder.setGone(id, true)
        }
    }

    /**
     * Handles a tap on a record's re-edit view. The entry at that position must be an
     * ApplicationRecordListEntity, and its type decides the action. Type 4 navigates, type 2 shows
     * the code, and any other type does nothing.
     */
    private fun onRecordChildClick(entity: RechargeGiftListEntity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_re_edit) {
            if (adapter.data[position] is RechargeGiftListEntity.ApplicationRecordListEntity) {
                val adapterData = adapter.data[position] as RechargeGiftListEntity.ApplicationRecordListEntity
                val id = adapterData.id
                val type = adapterData.type

                val codeData = adapter.data[position] as RechargeGiftListEntity.ApplicationRecordListEntity
                var cdk: String? = codeData.cdk
                // A null code becomes an empty string, which the type 2 check below then treats as
                // having no code.
                if (cdk == null) {
                    cdk = ""
                }
                if (type == 4) {
                    if (entity.giftBag != null) {
                        val giftBag = entity.giftBag
                        // Falls back to app id 0 when the gift bag has no appId.
                        val appId = giftBag?.appId ?: 0


                        // Passes the fixed value 2 together with the record id and the app id to
                        // the navigator.
                        AppNavigator.navigate(view.context, 2, id, appId)
                    }
                } else if (type == 2) {

                    // Opens a code-list dialog that holds just this one code, and only when the
                    // code is not empty.
                    if (!TextUtils.isEmpty(cdk)) {
                        val codes = ArrayList<String>()
                        codes.add(cdk)
                        CdkListDialog(context, codes).show()
                    }
                }
            }
        }
    }

    /**
     * Sets the type 3 receive button. State 1 uses the theme background with the customer-service
     * receive text. State 3 uses the grey background with the received text. Any other state uses
     * the grey background but keeps the receive text.
     */
    private fun updateReceiveButton(holder: BaseViewHolder, entity: RechargeGiftListEntity) {
        when (entity.applicationAvailableState) {
            1 -> {
                holder.getViewOrNull<Button>(R.id.item_btn_gift_receive)
                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                holder.setText(
                    R.id.item_btn_gift_receive,
                    holder.itemView.resources.getString(R.string.receive_gift_kefu)
                )
            }
            3 -> {
                holder.getViewOrNull<View>(R.id.item_btn_gift_receive)
                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                holder.setText(
                    R.id.item_btn_gift_receive,
                    holder.itemView.resources.getString(R.string.received_gift_kefu)
                )
            }
            else -> {
                holder.getViewOrNull<View>(R.id.item_btn_gift_receive)
                    ?.setBackgroundResource(R.drawable.bm_shape_bg_color_c4c4c4_r14)
                holder.setText(
                    R.id.item_btn_gift_receive,
                    holder.itemView.resources.getString(R.string.receive_gift_kefu)
                )
            }
        }
    }
}
