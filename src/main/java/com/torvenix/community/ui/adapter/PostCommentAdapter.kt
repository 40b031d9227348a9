package com.torvenix.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.PostReplyComment
import com.torvenix.pellanix.basecommons.utils.DateUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import org.jsoup.Jsoup

/**
 * A post's comments: author, text, floor and time, reply and like counts, and the game, UP
 * resource or post the comment quotes. The comment a message points at (targetType 1, by its id)
 * is shown selected; the reply ids of targetType 2 and 3 are kept for the list's request.
 */
class PostCommentAdapter :
    BaseQuickAdapter<PostReplyComment, BaseViewHolder>(R.layout.item_post_comment), LoadMoreModule {

    private var targetType = 0
    private var postCommentId = 0L
    private var postCommentReplyId = 0L

    fun setTargetType(targetType: Int) {
        this.targetType = targetType
    }

    fun setPostCommentId(postCommentId: Long) {
        this.postCommentId = postCommentId
    }

    fun setPostCommentReplyId(postCommentReplyId: Long) {
        this.postCommentReplyId = postCommentReplyId
    }

    override fun convert(holder: BaseViewHolder, item: PostReplyComment) {
        val comment = item.postComment
        ImageLoader.loadAvatar(context, item.userInfoVo?.avatar, holder.getView(R.id.comment_icon))
        holder.setText(R.id.comment_user_name, item.userInfoVo?.nickName)
        holder.setText(R.id.comment_user_grow_up, "Lv${item.userInfoVo?.growthLevel ?: 0}")
        holder.setText(R.id.comment_content, Jsoup.parse(comment?.content ?: "").text())
        holder.setText(R.id.comment_floor, context.getString(R.string.community_floor, item.floorNum,
            DateUtils.formatDate(DateUtils.parseDate(comment?.createTime))))
        holder.setText(R.id.comment_reply_count, context.getString(R.string.community_reply_count, comment?.replyCount ?: 0))
        holder.setText(R.id.comment_zan_count, (comment?.upvoteCount ?: 0).toString())
        holder.setImageResource(R.id.comment_zan_icon,
            if (item.upvoteFlag == 1) R.drawable.icon_post_details_zaned else R.drawable.icon_post_details_zan)
        val app = item.commentAppVos?.firstOrNull()?.masterName ?: item.commentUpAppVos?.firstOrNull()?.masterName
        holder.setText(R.id.comment_app_layout, app)
        holder.setGone(R.id.comment_app_layout, app == null)
        val quote = item.commentPostQuotes?.firstOrNull()?.post?.title
        holder.setText(R.id.comment_app_post, quote)
        holder.setGone(R.id.comment_app_post, quote == null)
        holder.itemView.isSelected = targetType == 1 && comment?.id?.toLong() == postCommentId
    }
}
