/*
 * Binds each achievement-way entry through data binding as one step of a vertical timeline. The
 * first row hides its top connector and the last row hides its bottom connector. Each row shows
 * the task name, the entry name, the reward text and a level icon picked by `getLevelIcon`, which
 * is public for use outside the adapter. The adapter also acts as a `ModuleProvider`, passing
 * itself and the given adapter to `AdapterModuleFactory`.
 */
package com.torvenix.pellanix.usercenter.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.bean.AchievementWayBean
import com.torvenix.pellanix.usercenter.databinding.ItemAchievementWayBinding
import adaptermodule.AdapterModuleFactory
import adaptermodule.AdapterModule
import adaptermodule.ModuleProvider

class AllAchievementAdapter(list:MutableList<AchievementWayBean>?) : BaseQuickAdapter<AchievementWayBean,BaseViewHolder>(R.layout.item_achievement_way,list),
    ModuleProvider {
    /**
     * Hands creation of the draggable module to the factory, passing both this adapter and the
     * given one.
     */
    override fun createDraggableModule(adapter: BaseQuickAdapter<*, *>): AdapterModule {
        return AdapterModuleFactory.create(this, adapter)
    }
    override fun convert(holder: BaseViewHolder, item: AchievementWayBean) {
        // If the item view has no binding, the result is null and every null-safe write below is
        // skipped, so the row stays as inflated.
        val dataBind = DataBindingUtil.bind<ItemAchievementWayBinding>(holder.itemView)
        if (holder.layoutPosition == 0){
            dataBind?.lineTop?.visibility = View.INVISIBLE
        }else{
            dataBind?.lineTop?.visibility = View.VISIBLE
        }
        // With three items, position 0 hides only its top line, position 2 hides only its bottom
        // line and position 1 shows both; a single item hides both lines.
        if (holder.layoutPosition == (data.size-1)){
            dataBind?.lineBottom?.visibility = View.INVISIBLE
        }else{
            dataBind?.lineBottom?.visibility = View.VISIBLE
        }
        val levelIconResId = getLevelIcon(item.level)
        dataBind?.levelIcon?.setBackgroundResource(levelIconResId)
        dataBind?.tvTaskName?.text = item.taskName
        dataBind?.tvName?.text = item.name
        // With achievement 8 the text reads "+8成就值".
        dataBind?.tvAchievement?.text = "+${item.achievement}成就值"
    }

    companion object {
        // 未知等级和空等级都使用最高等级图标
        fun getLevelIcon(level: Int?): Int {
            // For example, level 7 gives `icon_achievement_level7`, while 0, 30 or null fall
            // through to `icon_achievement_level23`.
            return when (level) {
                1 -> R.drawable.icon_achievement_level1
                2 -> R.drawable.icon_achievement_level2
                3 -> R.drawable.icon_achievement_level3
                4 -> R.drawable.icon_achievement_level4
                5 -> R.drawable.icon_achievement_level5
                6 -> R.drawable.icon_achievement_level6
                7 -> R.drawable.icon_achievement_level7
                8 -> R.drawable.icon_achievement_level8
                9 -> R.drawable.icon_achievement_level9
                10 -> R.drawable.icon_achievement_level10
                11 -> R.drawable.icon_achievement_level11
                12 -> R.drawable.icon_achievement_level12
                13 -> R.drawable.icon_achievement_level13
                14 -> R.drawable.icon_achievement_level14
                15 -> R.drawable.icon_achievement_level15
                16 -> R.drawable.icon_achievement_level16
                17 -> R.drawable.icon_achievement_level17
                18 -> R.drawable.icon_achievement_level18
                19 -> R.drawable.icon_achievement_level19
                20 -> R.drawable.icon_achievement_level20
                21 -> R.drawable.icon_achievement_level21
                22 -> R.drawable.icon_achievement_level22
                else -> R.drawable.icon_achievement_level23
            }
        }
    }
}
