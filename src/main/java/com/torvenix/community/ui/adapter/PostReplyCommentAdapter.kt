package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.PostReplyReplyComment
import com.torvenix.pellanix.basecommons.utils.DateUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import org.jsoup.Jsoup

/**
 * A comment's replies: author, text, time, like count, and the game, UP resource or post the reply
 * quotes.
 */
class PostReplyCommentAdapter :
    BaseQuickAdapter<PostReplyReplyComment, BaseViewHolder>(R.layout.item_post_comment), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PostReplyReplyComment) {
        val reply = item.postCommentReply
        ImageLoader.loadAvatar(context, item.userInfoVo?.avatar, holder.getView(R.id.comment_icon))
        holder.setText(R.id.comment_user_name, item.userInfoVo?.nickName)
        holder.setText(R.id.comment_user_grow_up, "Lv${item.userInfoVo?.growthLevel ?: 0}")
        holder.setText(R.id.comment_content, Jsoup.parse(reply?.content ?: "").text())
        holder.setText(R.id.comment_floor, DateUtils.formatDate(DateUtils.parseDate(reply?.createTime)))
        holder.setGone(R.id.comment_reply_count, true)
        holder.setText(R.id.comment_zan_count, (reply?.upvoteCount ?: 0).toString())
        holder.setImageResource(R.id.comment_zan_icon,
            if (item.upvoteFlag == 1) R.drawable.icon_post_details_zaned else R.drawable.icon_post_details_zan)
        val app = item.replyAppVos?.firstOrNull()?.masterName ?: item.replyUpAppVos?.firstOrNull()?.masterName
        holder.setText(R.id.comment_app_layout, app)
        holder.setGone(R.id.comment_app_layout, app == null)
        val quote = item.replyPostQuotes?.firstOrNull()?.post?.title
        holder.setText(R.id.comment_app_post, quote)
        holder.setGone(R.id.comment_app_post, quote == null)
    }
}
