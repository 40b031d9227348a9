/*
 * Binds rebate rows that are either application records or rebate records, told apart by type.
 * convert fills in the icon, names and corner tag, then resets the optional button, failure reason
 * and red dot. It then uses applicationState to set the status text and color and to decide which
 * optional views come back. A last step picks the texts for the type and shows or hides the type,
 * reward-details and result views. The companion constants are the values compared with
 * applicationState, type and activityScope.
 */
package com.torvenix.pellanix.welfarecenter.ui.rvadapter

import android.view.View

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.welfarecenter.bean.RebateApplyRecordNewBean

import ya.m

import constants.CopyFlags

class RebateApplyRecordAdapter :
    BaseQuickAdapter<RebateApplyRecordNewBean, BaseViewHolder>(R.layout.recycle_item_rebate_apply_record),
    m {

    companion object {
        const val STATE_IN_PROCESSING = 1 //处理中
        const val STATE_PENDING = 2 //待处理
        const val STATE_ISSUED = 3 //已发放
        const val STATE_FAILED_RELEASE = 4 //未发放/发放失败
        const val STATE_REPULSED = 5 //已拒绝
        /**
         * Compared only with activityScope. It shares the value 5 with STATE_REPULSED, but the two
         * are never compared with the same field.
         */
        const val ACTIVITY_SCOPE_SPECIAL = 5
        const val TYPE_APPLY = 1 //申请记录
        const val TYPE_REBATE_RECORD = 2 //返利记录
    }

    override fun convert(holder: BaseViewHolder, item: RebateApplyRecordNewBean) {
        val iconView = holder.getViewOrNull<BmRoundCardImageView>(R.id.img_parent_layout)
        iconView?.apply {
            setIconImage(item.icon)
        }

        holder.setText(R.id.tv_rebate_app_name, item.masterName)
        holder.setText(R.id.tv_rebate_app_label, item.nameSuffix)
        iconView?.setTagImage(item.appCornerMarks)

        // Views are recycled, so the button, failure reason and red dot are hidden first. Each
        // state then re-shows only what it needs.
        holder.setGone(R.id.bt_apply, true)
        holder.setGone(R.id.tv_fail_reason, true)
        holder.setGone(R.id.iv_gift_red, true)
        when (item.applicationState) {
            STATE_IN_PROCESSING -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.in_processing))
                holder.setTextColor(R.id.tv_rebate_state, ContextCompat.getColor(context, R.color.main_color))

            }

            STATE_PENDING -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.pending_disposal))
                holder.setTextColor(R.id.tv_rebate_state, ContextCompat.getColor(context, R.color.color_22A658))

            }

            STATE_ISSUED -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.have_been_issued))
                holder.setTextColor(R.id.tv_rebate_state, ContextCompat.getColor(context, R.color.color_505050))
                // In the issued state the button appears only when existCdkStatus equals
                // CopyFlags.REAL_LIVE_BUTTON_STATUS. Its gift-code text and theme background are
                // set either way.
                if (item.existCdkStatus==CopyFlags.REAL_LIVE_BUTTON_STATUS){//是否存在CDK
                    holder.setGone(R.id.bt_apply, false)
                }
                holder.setText(R.id.bt_apply, R.string.view_gift_package_code)
                holder.getViewOrNull<View>(R.id.bt_apply)?.apply {
                    setBackgroundResource(R.drawable.bm_shape_bg_color_theme_r14)
                }
                // The red dot is hidden unless redFlag equals that same flag.
                holder.setGone(R.id.iv_gift_red, item.redFlag != CopyFlags.REAL_LIVE_BUTTON_STATUS)//是否存在红点
            }

            STATE_FAILED_RELEASE -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.failure_to_release))
                // A failure reason is shown only for application records, and only when it is not
                // null or empty. Rebate records keep it hidden from the reset above.
                if (item.type == TYPE_APPLY) {
                    holder.setText(R.id.tv_fail_reason, item.failReason)
                    holder.setGone(R.id.tv_fail_reason, item.failReason.isNullOrEmpty())
                }
                holder.setTextColor(R.id.tv_rebate_state, ContextCompat.getColor(context, R.color.color_FF3B30))

            }

            STATE_REPULSED -> {
                holder.setText(R.id.tv_rebate_state, context.getString(R.string.repulse))
                // A rejected record always shows the button, labelled re-apply, with the red
                // background.
                holder.setGone(R.id.bt_apply, false)
                holder.setText(R.id.bt_apply, R.string.re_apply)
                if (item.type == TYPE_APPLY) {
                    holder.setText(R.id.tv_fail_reason, item.failReason)
                    holder.setGone(R.id.tv_fail_reason, item.failReason.isNullOrEmpty())
                }

                holder.getViewOrNull<View>(R.id.bt_apply)?.apply {
                    setBackgroundResource(R.drawable.bm_shape_bg_color_ff3b30_r14)
                }
                holder.setTextColor(R.id.tv_rebate_state, ContextCompat.getColor(context, R.color.color_FF3B30))

            }
            else -> {
                // Unknown states set no status text or color, and the button stays hidden as in
                // the reset.
                holder.setGone(R.id.bt_apply, true)
            }
        }

        // Application records hide the result and show reward details unless activityScope is
        // ACTIVITY_SCOPE_SPECIAL. Rebate records hide the type and reward details and show the
        // result. A type that is neither value changes none of these views.
        if (item.type == TYPE_APPLY) {//申请记录
            holder.setText(R.id.tv_rebate_type, "申请活动：${item.activityName}")
            holder.setText(R.id.tv_rebate_time, "申请时间：${item.applicationTime}")
            holder.setVisible(R.id.tv_rebate_type, true)
            if (item.activityScope == ACTIVITY_SCOPE_SPECIAL) {
                holder.setGone(R.id.tv_reward_details, true)

            } else {
                holder.setVisible(R.id.tv_reward_details, true)
            }
            holder.setGone(R.id.tv_rebate_result, true)
        } else if (item.type == TYPE_REBATE_RECORD) {
            holder.setText(R.id.tv_rebate_result, item.statusStr)
            holder.setText(R.id.tv_rebate_time, item.rebateApplicationStr)
            holder.setGone(R.id.tv_rebate_type, true)
            holder.setGone(R.id.tv_reward_details, true)
            holder.setVisible(R.id.tv_rebate_result, true)
        }


    }
}
