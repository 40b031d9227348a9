/*
 * Picks one line of text for a post row, stores it in the bean's showText and shows it. The text
 * falls back from the post title, to HTML-stripped content, to a fixed label for the first
 * attachment kind present.
 */
package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.SendPostBottomBean
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist
import com.chad.library.adapter.base.module.LoadMoreModule

class BottomPostAdapter : BaseQuickAdapter<SendPostBottomBean, BaseViewHolder>(
    R.layout.adapter_bottom_post), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: SendPostBottomBean) {
        var title = item.post?.title
        if (!title.isNullOrEmpty()) {
            item.showText = title
        } else {
            // Content made only of tags cleans to an empty string and falls through to the labels,
            // while "<p>hi</p>" gives "hi".
            title = item.post?.content?.let { Jsoup.clean(it, Whitelist.none()) }
            if (!title.isNullOrEmpty()) {
                item.showText = title
            } else if (item.post?.postVideos.isNullOrEmpty().not()) {
                item.showText = "分享视频"
            } else if (item.post?.postImages.isNullOrEmpty().not()) {
                item.showText = "分享图片"
            } else if (item.postAppVos.isNullOrEmpty().not()) {
                item.showText = "分享游戏"
            } else if (item.postUpAppVos.isNullOrEmpty().not()) {
                item.showText = "分享资源"
            } else if (item.postQuotes.isNullOrEmpty().not()) {
                item.showText = "分享帖子"
            } else {
                // When nothing matches, the content view is cleared and this returns before the
                // shared setText.
                holder.setText(R.id.content, "")
                return
            }

        }
        holder.setText(R.id.content, item.showText)
    }
}
