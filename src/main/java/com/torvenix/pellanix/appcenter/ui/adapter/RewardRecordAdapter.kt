/*
 * Binds each reward record to one row of the item_share_head_reward layout with nickname, comment,
 * amount, date and avatar, and implementing LoadMoreModule lets the list append further pages.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean
import com.chad.library.adapter.base.module.LoadMoreModule

class RewardRecordAdapter(data: MutableList<ShareRewardBean>?) : BaseQuickAdapter<ShareRewardBean, BaseViewHolder>(
    R.layout.item_share_head_reward,
    data
), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: ShareRewardBean) {
        // A null or empty nickname, comment or date is set as an empty string.
        holder.setText(R.id.tv_item_reward_name, if(TextUtils.isEmpty(item.nickname)) "" else item.nickname )
        holder.setText(R.id.tv_item_reward_reply, if(TextUtils.isEmpty(item.comment)) "" else item.comment)
        // The amount is shown unformatted between a plus sign and a fixed unit suffix, so 5 gives
        // "+5" followed by the suffix.
        holder.setText(R.id.tv_item_reward_bmbeans, "+" + item.amount + "八门豆")
        holder.setText(R.id.tv_item_reward_time, if(TextUtils.isEmpty(item.rewardDateStr)) "" else item.rewardDateStr)
        ImageLoader.loadImage(context,item.headUrl ,holder.getView(R.id.reward_user_icon),R.drawable.bm_default_icon)
    }
}
