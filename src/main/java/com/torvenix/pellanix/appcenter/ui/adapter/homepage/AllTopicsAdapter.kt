/*
 * Binds topic entries to rows of a paged list with load-more support. Each row shows a topic's
 * name, description and background image, then fills a container with one game view per entry in
 * the topic's sub-list. Tapping a game view opens that game's jump URL. One MultiplexHelper is
 * shared by every row.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicDetailsEntity
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicsGameItem
import com.torvenix.pellanix.appcenter.utils.MultiplexHelper
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * 更多专题页面的RecyclerView适配器
 */
class AllTopicsAdapter(data: List<TopicDetailsEntity>?) :
    BaseQuickAdapter<TopicDetailsEntity, BaseViewHolder>(R.layout.all_topics_item, data?.toMutableList()), LoadMoreModule {

    private val multiplex = MultiplexHelper()

    private var title: String? = null


    override fun convert(holder: BaseViewHolder, item: TopicDetailsEntity) {
        // 设置专题标题
        holder.setText(R.id.topics_title, item.name)
        holder.setText(R.id.topics_content, item.describe)
        ImageLoader.loadImage(context, item.backgroundUrl, holder.getViewOrNull<ImageView>(R.id.topics_bg))
        // The count passed is the sub-list size, or 0 when subList is null. For each position, the
        // callback casts the supplied view to TopicsGameItem and reads the sub-list entry at that
        // same index.
        multiplex.addViews(context, holder.getViewOrNull<LinearLayout>(R.id.linear_add_game),item.subList?.size?:0,"com.torvenix.pellanix.appcenter.data.bean.thematic.TopicsGameItem", { view, position, isWrap ->
            val topicsGameItem = view as TopicsGameItem
            // A missing app name or icon falls back to an empty string.
            topicsGameItem.setTopicsGameName(item.subList?.get(position)?.app?.name.orEmpty())
            topicsGameItem.setTopicsGameIcon(item.subList?.get(position)?.app?.icon.orEmpty())
            topicsGameItem.setTagGameIcon(item.subList?.get(position)?.appCornerMarks)
            // The listener reads the entry again when tapped. Taps on entries without an app do
            // nothing.
            topicsGameItem.setOnClickListener {
                if (item.subList?.get(position)?.app != null) {
                    val bundle = Bundle()
                    // The app id is passed as a string under the key appId, and jumpUrl is the
                    // navigation target.
                    bundle.putString("appId", item.subList?.get(position)?.app?.id.toString())
                    PageJumpUtil.navigate(
                        context,
                        item.subList?.get(position)?.app?.jumpUrl,
                        bundle
                    )
                }

            }

        })
    }

    fun setTitle(tdTitle: String?) {
        this.title = tdTitle
    }
}
