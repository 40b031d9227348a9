package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.util.SparseIntArray
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.data.event.BoutiqueCategoryTitleChangeEvent
import com.torvenix.pellanix.appcenter.data.event.CollectionCategoryTitleChangeEvent
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * A category row with a "change a batch" title ("categoryTitle", view type 1400). A tap on the
 * change button asks the page (boutique when [pageTag] is 200, collection when 300) for the next
 * page of the row's data set, as many apps as the row showed at first; the page number per row position
 * is kept in [pageMap], which the adapter shares with the page. The page's answer arrives as a
 * payload (a list of AppInfoEntity) and replaces the row's apps.
 */
class CategoryTitleChangeProvider(
    private val pageTag: Int,
    private val pageMap: SparseIntArray,
    downloadPositionMap: ConcurrentHashMap<Long, Int>? = null
) : HomeAppRowProvider(1400, downloadPositionMap) {

    private val sizeMap = SparseIntArray()

    override fun showsTitleBar(): Boolean = true

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        super.convert(helper, item)
        helper.setGone(R.id.tv_home_row_change, false)
        helper.getView<android.view.View>(R.id.tv_home_row_change).setOnClickListener {
            val position = helper.bindingAdapterPosition
            if (item == null || position < 0) return@setOnClickListener
            // The row shows page 1 at first, so the first change asks for page 2.
            val page = (pageMap.get(position) + 1).coerceAtLeast(2)
            pageMap.put(position, page)
            val size = sizeMap.get(position).takeIf { page > 2 && it > 0 }
                ?: item.homeAppInfoDatas?.size?.takeIf { it > 0 } ?: 4
            sizeMap.put(position, size)
            when (pageTag) {
                200 -> EventBus.getDefault().post(BoutiqueCategoryTitleChangeEvent(position, page, size, item.dataId))
                300 -> EventBus.getDefault().post(CollectionCategoryTitleChangeEvent(position, page, size, item.dataId))
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?, payloads: List<Any>) {
        @Suppress("UNCHECKED_CAST")
        val apps = payloads.firstOrNull() as? List<AppInfoEntity?> ?: return
        val entries = apps.filterNotNull().map { info -> BmHomeAppInfoEntity().apply { app = info.app } }
        item?.homeAppInfoDatas = entries.toMutableList()
        bindEntries(helper, item, entries)
    }
}
