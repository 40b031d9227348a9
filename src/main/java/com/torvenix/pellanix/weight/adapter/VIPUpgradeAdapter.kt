/*
 * Shows one row per AwardBean in a list of VIP upgrade rewards, filling each row from the item
 * through data binding. For each row it binds the item, then hides the element with id view on
 * every row but the first, then picks the VIP badge image from the item's vipLevel.
 */
package com.torvenix.pellanix.weight.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.torvenix.pellanix.R
import com.torvenix.pellanix.bean.AwardBean
import com.torvenix.pellanix.databinding.ItemVipUpgradeRewardBinding

class VIPUpgradeAdapter(list: MutableList<AwardBean>?) :
    BaseQuickAdapter<AwardBean, BaseDataBindingHolder<ItemVipUpgradeRewardBinding>>(R.layout.item_vip_upgrade_reward, list) {
    override fun convert(holder: BaseDataBindingHolder<ItemVipUpgradeRewardBinding>, item: AwardBean) {
        val dataBinding = holder.dataBinding
        dataBinding?.item = item
        // setGone hides the view when the condition is true, so only the item at position 0 keeps
        // it visible.
        holder.setGone(R.id.view, getItemPosition(item) != 0)
        dataBinding?.apply {
            // Applies the item's binding expressions right away, before the badge image is set by
            // hand below.
            executePendingBindings()
            // Only levels 1 to 8 choose a drawable; a null level or any other value matches no
            // branch and sets no image here.
            when (this.item?.vipLevel) {
                1 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_1)
                }

                2 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_2)
                }

                3 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_3)
                }

                4 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_4)
                }

                5 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_5)
                }

                6 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_6)
                }

                7 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_7)
                }

                8 -> {
                    vipIcon.setImageResource(R.drawable.new_vip_8)
                }
            }
        }
    }
}
