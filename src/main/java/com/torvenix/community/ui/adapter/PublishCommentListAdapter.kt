package com.torvenix.community.ui.adapter

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.PostCommentEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader

/**
 * One row of a user's published comments: the game or resource it is on, the text, and its likes
 * and replies (the liked star or the plain one).
 */
class PublishCommentListAdapter(val activity: Activity?) :
    BaseQuickAdapter<PostCommentEntity, BaseViewHolder>(R.layout.item_publish_comment_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PostCommentEntity) {
        val app = item.app?.app
        ImageLoader.loadImage(context, app?.icon, holder.getView(R.id.iv_game_icon), 8)
        holder.setText(R.id.tv_game_name, app?.name)
        holder.setText(R.id.tv_content, item.content)
        val liked = item.praise > 0
        holder.setGone(R.id.comment_item_like_star_img, !liked)
        holder.setGone(R.id.comment_item_dislike_star_img, liked)
        if (liked) holder.setImageResource(R.id.comment_item_like_star_img, R.drawable.ic_post_liked)
        val praiseCount = item.commentCount?.praiseCount ?: 0
        holder.setText(R.id.tv_post_praise, if (praiseCount > 0) praiseCount.toString() else "点赞")
        val replyCount = item.commentCount?.replyCount ?: 0
        holder.setText(R.id.tv_post_comment, if (replyCount > 0) replyCount.toString() else "评论")
    }
}
