package com.torvenix.pellanix.appcenter.ui.adapter.openservice

import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity

/**
 * The rows of an open-server list: the game, its server's area and opening time, and the reminder
 * button (status 1: opened, no reminder; 3: a reminder is set; otherwise one can be added). A row
 * opens the game's detail page; [title] (历史开服 / 即将开服) names the list in the statistics.
 */
class OpenServiceAdapter(data: MutableList<AppInfoEntity?>?, private val title: String) :
    BaseQuickAdapter<AppInfoEntity?, BaseViewHolder>(R.layout.item_open_service_list, data), LoadMoreModule {

    init {
        setOnItemClickListener { _, _, position ->
            val app = getItem(position)?.app ?: return@setOnItemClickListener
            TrackUtils.onEvent(context, "开服表-$title", app.name)
            context.startActivity(Intent(context, BmAppDetailActivity::class.java).putExtra("appId", app.id.toString()))
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppInfoEntity?) {
        ImageLoader.loadImageWithPlaceholder(context, item?.app?.icon, holder.getView<ImageView>(R.id.iv_app_icon), R.drawable.default_icon)
        holder.setText(R.id.tv_app_name, item?.app?.name)
        holder.setText(R.id.tv_area_name, item?.kaifu?.areaName)
        holder.setText(R.id.tv_open_time, item?.kaifu?.startTime)
        holder.setGone(R.id.tv_reminder, item?.openServiceStatus == 1)
        if (item?.openServiceStatus == 3) {
            holder.setText(R.id.tv_reminder, R.string.cancel_reminder)
            holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_c4c4c4_r14)
        } else {
            holder.setText(R.id.tv_reminder, R.string.add_reminder)
            holder.setBackgroundResource(R.id.tv_reminder, R.drawable.bm_shape_bg_color_theme_r14)
        }
    }
}
