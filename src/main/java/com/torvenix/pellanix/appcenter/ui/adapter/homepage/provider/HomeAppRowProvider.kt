package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * A home row of apps for one view type of HomeMultipleItemRvAdapter: the row's title (the first
 * title entry's left title, hidden without one) and its entries side by side, each the app's icon
 * and name (an entry without an app shows its own name and icon or image). A tap tracks the
 * row's statistics type and opens the entry's link with its appId. Each app's row position is kept
 * in [downloadPositionMap], so the adapter can refresh the row while the app downloads.
 */
open class HomeAppRowProvider(
    private val viewType: Int,
    private val downloadPositionMap: ConcurrentHashMap<Long, Int>? = null
) : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int
        get() = viewType

    override val layoutId: Int
        get() = R.layout.bm_item_home_app_row

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        val title = item?.title?.data?.firstOrNull()?.leftTitle
        helper.setText(R.id.tv_home_template_title, title)
        helper.setGone(R.id.ll_home_template_title_container, title.isNullOrEmpty() && !showsTitleBar())
        bindEntries(helper, item, item?.homeAppInfoDatas)
    }

    /** A row with its own title bar (the title-change row) keeps it without a title. */
    protected open fun showsTitleBar(): Boolean = false

    protected fun bindEntries(helper: BaseViewHolder, item: HomeMultipleTypeModel?, entries: List<BmHomeAppInfoEntity>?) {
        val container = helper.getView<LinearLayout>(R.id.ll_home_row_apps)
        container.removeAllViews()
        val size = DensityUtils.dpToPx(context, 56f)
        val cellWidth = DensityUtils.dpToPx(context, 76f)
        for (entry in entries.orEmpty()) {
            val app = entry.app
            if (app != null && helper.bindingAdapterPosition >= 0) {
                downloadPositionMap?.put(app.id, helper.bindingAdapterPosition)
            }
            val cell = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
            }
            val icon = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            ImageLoader.loadImage(context, app?.icon ?: entry.icon ?: entry.imgUrl, icon, 12)
            cell.addView(icon, LinearLayout.LayoutParams(size, size))
            val name = TextView(context).apply {
                text = app?.name ?: entry.name
                maxLines = 1
                gravity = Gravity.CENTER
            }
            cell.addView(name, LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
            cell.setOnClickListener { openEntry(it, item, entry) }
            container.addView(cell, LinearLayout.LayoutParams(cellWidth, LinearLayout.LayoutParams.WRAP_CONTENT))
        }
    }

    private fun openEntry(view: View, item: HomeMultipleTypeModel?, entry: BmHomeAppInfoEntity) {
        val name = entry.app?.name ?: entry.name
        item?.statisticsType?.let { TrackUtils.onEvent(view.context, it, name) }
        val bundle = Bundle()
        entry.app?.let { bundle.putString("appId", it.id.toString()) }
        PageJumpUtil.jump(view.context, entry.app?.jumpUrl ?: entry.jumpUrl, bundle)
    }
}
