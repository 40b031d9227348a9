package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.data.appdetails.RewardRecirdsEntity

/**
 * The share detail tab's reward records (layout_share_reward): who rewarded the share, when, with
 * what words and how many beans; the rows show no divider.
 */
class shareRewardAdapter(
    list: MutableList<RewardRecirdsEntity>?,
    private val fragment: Fragment,
    private val hostContext: Context?,
    layoutId: Int
) : BaseQuickAdapter<RewardRecirdsEntity, BaseViewHolder>(layoutId, list) {

    override fun convert(holder: BaseViewHolder, item: RewardRecirdsEntity) {
        holder.getView<View>(R.id.view_line).visibility = View.GONE
        holder.setText(R.id.tv_item_reward_bmbeans, "+" + item.amount + "八门豆")
        holder.setText(R.id.tv_item_reward_reply, item.comment)
        holder.setText(R.id.tv_item_reward_name, item.nickname)
        holder.setText(R.id.tv_item_reward_time, item.rewardDateStr)
        ImageLoader.loadImage(hostContext ?: fragment.context, item.headUrl,
            holder.getView<ImageView>(R.id.hv_item_reward_headphoto), placeholder = R.drawable.bm_default_icon)
    }
}
