package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.databinding.DialogMyRetroactiveCardBinding
import com.torvenix.pellanix.usercenter.databinding.ItemMyRetroactiveCardBinding
import com.torvenix.pellanix.welfarecenter.bean.UserSupplementaryCardInfo

/**
 * 我的补签卡：列出用户的补签卡，state 为 1（AppConfig.STATE_ONE）的可使用（签到日历上数的也是这些）
 */
class MyRetroactiveCardDialog(context: Context, cards: MutableList<UserSupplementaryCardInfo>) : BaseDialog(context) {
    val binding = DialogMyRetroactiveCardBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.ivClose.setDebouncedClickListener { dismiss() }
        binding.rvCard.layoutManager = LinearLayoutManager(context)
        binding.rvCard.adapter = object : BaseQuickAdapter<UserSupplementaryCardInfo, BaseDataBindingHolder<ItemMyRetroactiveCardBinding>>(R.layout.item_my_retroactive_card, cards) {
            override fun convert(holder: BaseDataBindingHolder<ItemMyRetroactiveCardBinding>, item: UserSupplementaryCardInfo) {
                holder.dataBinding?.tvCardState?.text = if (item.state == AppConfig.STATE_ONE) "可使用" else "已失效"
            }
        }
    }
}
