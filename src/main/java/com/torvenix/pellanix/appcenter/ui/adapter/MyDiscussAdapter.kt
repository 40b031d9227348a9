package com.torvenix.pellanix.appcenter.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 我的评论：每条评论的对象（游戏名与图标，专题用固定图标）、时间、评分、内容、点赞数与回复数。
 * "查看全部"、回复图标与对象一栏的点击由 MyCommentsFragment 经子控件点击处理。
 */
class MyDiscussAdapter(data: MutableList<CommentListInfo>?) :
    BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.mycomment_item, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        holder.setText(R.id.my_comment_item_gameName, item.targetName ?: "")
        val icon = holder.getView<ImageView>(R.id.my_comment_item_gameIcon)
        if (item.targetType == 2) {
            icon.setImageResource(R.drawable.thematic_collection)
        } else {
            ImageLoader.loadImage(context, item.targetIcon, icon)
        }
        holder.setText(R.id.my_comment_item_time, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(item.createTime)))
        holder.setText(R.id.my_comment_item_score, item.score.toString())
        holder.setText(R.id.my_comment_item_star, (item.commentCount?.praiseCount ?: 0).toString())
        holder.setText(R.id.my_comment_item_reply, (item.commentCount?.replyCount ?: 0).toString())
        holder.setText(R.id.my_comment_item_content, item.content ?: "")
        holder.setGone(R.id.my_comment_item_content, item.content.isNullOrEmpty())
    }
}
