/*
 * Binds each reward record to a list row showing the giver's name, message, time, amount and
 * avatar, plus up to three optional badges: VIP label, growth level and first medal.
 * BaseQuickAdapter calls convert once per bound row. Every badge is explicitly shown or hidden on
 * each bind, so a recycled row never keeps the previous item's badge. convert asks
 * getVipLevelDrawable for the label, which turns a positive level into one of nine drawables.
 */
package com.torvenix.pellanix.basecommons.ui.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setGrowthLevel
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean
import constant.CopyFlags

class RewardRecordNewAdapter(list: MutableList<ShareRewardBean>?) :
    BaseQuickAdapter<ShareRewardBean, BaseViewHolder>(
        R.layout.adapter_reward_item,
        list
    ),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ShareRewardBean) {
        holder.setText(
            R.id.user_name,
            if (TextUtils.isEmpty(item.nickname)) "" else item.nickname
        )
        // A null or empty comment shows a fixed placeholder text instead of the message.
        holder.setText(
            R.id.content,
            if (TextUtils.isEmpty(item.comment))
                "暂无打赏留言"
            else
                item.comment
        )
        // The colour uses the same emptiness test as the text above, so the placeholder is drawn
        // in the lighter grey and a real message in the darker one.
        holder.setTextColor(
            R.id.content,
            if (TextUtils.isEmpty(item.comment)) Color.parseColor("#C4C4C4")
            else Color.parseColor("#909090")
        )
        holder.setText(
            R.id.create_time,
            DateUtils.format(
                DateUtils.parse(
                    item.createTime
                )
            )
        )
        // The amount is prefixed with a plus sign, so an amount of 5 shows as "+5".
        holder.setText(R.id.user_main, "+${item.amount}")
        ImageLoader.loadAvatar(
            context,
            item.headUrl,
            holder.getView(R.id.user_icon),
            R.drawable.bm_default_icon
        )

        //vip等级
        getVipLevelDrawable(item.vipLevel)?.let {
            // This block runs only when a drawable was returned; setImageDrawable returns the
            // holder, so the elvis branch hides the label only when the level gives no drawable.
            holder.setGone(R.id.user_level, false)
            holder.setImageDrawable(R.id.user_level, it)
        } ?: holder.setGone(R.id.user_level, true)

        // The growth badge appears only for levels strictly above CopyFlags.GROWTH_LEVEL_MIN; a
        // level equal to the minimum is hidden.
        if(item.growthLevel > CopyFlags.GROWTH_LEVEL_MIN){
            holder.getView<TextView>(R.id.user_growup).setGrowthLevel(item.growthLevel)
            holder.setGone(R.id.user_growup,false)
        }else{
            holder.setGone(R.id.user_growup,true)
        }

        // Only the first medal is shown; a null or empty list hides the medal view.
        val medal = item.medals?.firstOrNull()
        if (medal != null) {
            ImageLoader.loadImage(
                context,
                medal,
                holder.getView(R.id.post_user_medal)
            )
            holder.setGone(R.id.post_user_medal, false)
        } else {
            holder.setGone(R.id.post_user_medal, true)
        }

    }

    /**
     * Returns null for level 0 or below, so no label is shown for those users.
     */
    private fun getVipLevelDrawable(level: Int): Drawable? {
        if (level > 0) {
            val levelDrawable = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            // Labels start at level 1, so the level is shifted to a zero-based index: level 3
            // reads index 2, which is vip_label_level3.
            return ContextCompat.getDrawable(context, levelDrawable[level - 1])
        }
        return null
    }

}
