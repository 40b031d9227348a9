/*
 * Binds each login history entry to a list row, choosing row height and which status view to show
 * from the entry's numeric type. Types 1 and 2 show a colored label and hide the error line; any
 * other type hides the label and shows the error text.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.LoginHistoryBean
import com.torvenix.pellanix.basecommons.utils.DensityUtils

class LoginHistoryAdapter(listDatas: MutableList<LoginHistoryBean>) :
    BaseQuickAdapter<LoginHistoryBean, BaseViewHolder>(R.layout.adapter_login_history, listDatas) {

    override fun convert(holder: BaseViewHolder, item: LoginHistoryBean) {
        holder.getView<ConstraintLayout>(R.id.parentLayout).apply {
            // The cast needs parentLayout to be the row's root view, since only a direct
            // RecyclerView child carries RecyclerView.LayoutParams.
            val params = layoutParams as RecyclerView.LayoutParams
            if (item.type == 3) {
                params.height = DensityUtils.dpToPx(this@LoginHistoryAdapter.context, 93f)
            } else {
                params.height = DensityUtils.dpToPx(this@LoginHistoryAdapter.context, 70f)
            }
            // Assigning the params back requests a new layout, so the changed height takes effect
            // on a recycled row.
            layoutParams = params
        }
        holder.setText(R.id.phone_name, item.deviceModel)
            .setText(R.id.phone_time, "${item.loginTime} | ${item.ipAddress}")

        // Both views get their visibility set in every branch, so a reused holder keeps no state
        // from an earlier item.
        if (item.type == 1) {
            holder.setTextColor(R.id.phone_des, Color.parseColor("#22A658"))
                .setText(R.id.phone_des, "本次")
                .setGone(R.id.phone_error, true)
                .setGone(R.id.phone_des, false)
        } else if (item.type == 2) {
            holder.setTextColor(R.id.phone_des, Color.parseColor("#C4C4C4"))
                .setText(R.id.phone_des, "上一次")
                .setGone(R.id.phone_error, true)
                .setGone(R.id.phone_des, false)
        } else {
            // Types other than 1 and 2 land here, including type 3, the only one given the taller
            // 93dp row.
            holder.setGone(R.id.phone_des, true)
                .setGone(R.id.phone_error, false)
                .setText(R.id.phone_error, "登录不成功，原因：" +item.errorContent)
        }
    }
}
