package com.torvenix.pellanix.appcenter.ui.dialog

import android.content.Context
import android.view.View
import com.torvenix.pellanix.appcenter.data.bean.search.screen.GameClassifyEntity
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity
import com.torvenix.pellanix.basecommons.bean.GameCharacteristicEntity
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity

/**
 * 分类页筛选栏的下拉框：在筛选栏下方列出分类、特征、大小或排序规则的名字，当前项高亮；
 * 打开时箭头朝上，关闭时复原。点一项即关闭并回调其下标。
 */
object FilterPopupDialog {

    interface ItemClickCallback {
        /** [flag]: the picked entry differs from the one selected before. */
        fun clickCallback(position: Int, flag: Boolean, name: String)
    }

    @JvmStatic
    fun showFilterPopup(context: Context?, filterBar: View?, arrow: View?, items: List<*>?, selectIndex: Int, callback: ItemClickCallback) {
        val names = items.orEmpty().map { nameOf(it) }
        showFilterPopup(context, filterBar, arrow, items, selectIndex) { position ->
            callback.clickCallback(position, position != selectIndex, names[position])
        }
    }

    @JvmStatic
    fun showFilterPopup(context: Context?, filterBar: View?, arrow: View?, items: List<*>?, selectIndex: Int, onSelect: (Int) -> Unit) {
        if (context == null || filterBar == null || items.isNullOrEmpty()) return
        val pop = PlayOnlineClassifyPop(context, { position, _ -> onSelect(position) }, items.map { nameOf(it) })
        pop.adapter.setSelectIndex(selectIndex)
        arrow?.rotation = 180f
        pop.setOnDismissListener { arrow?.rotation = 0f }
        pop.showAsDropDown(filterBar)
    }

    private fun nameOf(item: Any?): String = when (item) {
        is GameCategoryEntity -> item.name
        is GameCharacteristicEntity -> item.name
        is GameClassifyEntity -> item.name
        is TagListEntity -> item.name
        else -> item?.toString()
    } ?: ""
}
