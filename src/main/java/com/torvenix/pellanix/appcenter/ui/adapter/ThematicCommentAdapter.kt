/*
 * Binds each CommentListInfo of a topic's comment list into the comment_item layout: avatar, name
 * with VIP badge, star rating, tag or reward label, collapsible text, image grid, praise button,
 * time, counts, inline replies and report button. convert runs for every bound row and must reset
 * each optional view, because row views are recycled. A praise tap goes through a throttled RxView
 * stream into onPraiseClicked. That method updates the CommentListInfo in place and asks
 * ThematicCommentVM to send the praise, so later rebinds of the same object show it as praised. A
 * tap on the collapsed text opens the comment details screen through openCommentDetails.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jakewharton.rxbinding2.view.RxView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.ReplyListInfo
import com.torvenix.pellanix.appcenter.ui.view.BmDetailsReplyViewHolder
import com.torvenix.pellanix.appcenter.vm.thematic.ThematicCommentVM
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.view.MySpannableTextView
import com.torvenix.pellanix.basecommons.view.ratingbar.RatingBar2
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.pellanix.basecommonlib.utils.UserManager
import com.pellanix.forum.widget.RotateTextView
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo
import com.torvenix.pellanix.forum.widget.assninegridview.CommentAssNineGridView
import com.torvenix.pellanix.forum.widget.assninegridview.CommentImageAdapter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import com.torvenix.pellanix.basecommons.utils.DateUtils

import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * 专题评论列表页评论列表适配器
 */
class ThematicCommentAdapter(
    data: MutableList<CommentListInfo>?,
    private val thematicCommentVM: ThematicCommentVM,
    title: String
) :
    BaseQuickAdapter<CommentListInfo, BaseViewHolder>(R.layout.comment_item, data), LoadMoreModule {

    /**
     * Builds the Bundle for the details screen and navigates by class name through ARouterUtils.
     * pos is the adapter position the caller reads at click time. It can be
     * RecyclerView.NO_POSITION (-1) if the row is no longer bound.
     */
    private fun openCommentDetails(item: CommentListInfo, pos: Int) {
        val bundle = Bundle().apply {
            putInt("commentId", item.id)
            putInt("position", pos) // 点击的位置
            putInt("isPraise", item.praise) //0  1
            putInt("whetherBiu", item.whetherBiu)
            // The reward is 0 when ObjectUtils treats commentReward as empty, and also when its
            // amount is null. Otherwise it is the amount, e.g. 30.
            putInt("rewardPoints", if (ObjectUtils.isEmpty(item.commentReward)) 0 else {
                item.commentReward?.amount ?: 0
            })
            putBoolean("isThematic", true)
            putString("title", mTitle)
        }
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity", context)
    }

    /**
     * Maps VIP levels 1 to 9 onto vip_label_level1 to vip_label_level9 through index level - 1, so
     * level 3 reads index 2. Zero or negative levels return null, which tells the caller to clear
     * the badge.
     */
    private fun getVipLevelDrawable(level: Int): Drawable? {
        if (level > 0) {
            val vipLevelRes = intArrayOf(
                R.drawable.vip_label_level1,
                R.drawable.vip_label_level2,
                R.drawable.vip_label_level3,
                R.drawable.vip_label_level4,
                R.drawable.vip_label_level5,
                R.drawable.vip_label_level6,
                R.drawable.vip_label_level7,
                R.drawable.vip_label_level8,
                R.drawable.vip_label_level9
            )
            return ContextCompat.getDrawable(context, vipLevelRes[level - 1])
        } else {
            return null
        }
    }

    /**
     * Kept from the constructor only to be passed as "title" to the details screen.
     */
    private val mTitle: String = title
    /**
     * CheckResult is suppressed because the Disposable returned by the click subscription below is
     * not kept.
     */
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: CommentListInfo) {
        // 用户信息
        if (!ObjectUtils.isEmpty(item.userInfo)) {
            //设置头像
            if (!TextUtils.isEmpty(item.userInfo?.headUrl)) {
                ImageLoader.loadImageWithPlaceholder(
                    context,
                    item.userInfo?.headUrl,
                    holder.getViewOrNull(R.id.comment_item_userImg),
                    R.drawable.weidenglu_touxiang
                )
            } else {
                // With no head URL, the avatar gets "0" as its source, and no placeholder is
                // passed.
                ImageLoader.loadImage(
                    context, "0",
                    holder.getViewOrNull(R.id.comment_item_userImg)
                )
            }
            val tvUserName = holder.getView<TextView>(R.id.comment_item_userName)
            tvUserName.text = item.userInfo?.userName
            // A missing userInfo or vipLevel becomes 0, which gives no badge.
            val drawable = getVipLevelDrawable(item.userInfo?.vipLevel ?: 0)
            if (drawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the badge is sized to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                tvUserName.gravity = Gravity.CENTER_VERTICAL
                tvUserName.compoundDrawablePadding =
                    DensityUtils.dpToPx(context, 4f)
                tvUserName.setCompoundDrawables(null, null, drawable, null)
            } else {
                // Cleared explicitly, because a recycled row could still show the badge of the
                // comment it showed before.
                tvUserName.setCompoundDrawables(null, null, null, null)
            }
        } else {
            // Without userInfo, the avatar, name and badge are all reset for the same reason.
            ImageLoader.loadImage(context, "0", holder.getViewOrNull(R.id.comment_item_userImg))
            val tvUserName = holder.getView<TextView>(R.id.comment_item_userName)
            tvUserName.text = ""
            tvUserName.setCompoundDrawables(null, null, null, null)
        }
        // The biu marker is shown only when whetherBiu is exactly 1.
        holder.setGone(R.id.comment_biu, item.whetherBiu != 1)
        val ratingBar2 =
            holder.getViewOrNull<RatingBar2>(R.id.comment_item_ratingbar)
        if (ratingBar2 != null) {
            // The integer score becomes the star value, e.g. 4 shows 4.0 stars.
            ratingBar2.star = (item.score).toFloat()
        }
        val rtvRewardNumber =
            holder.getViewOrNull<RotateTextView>(R.id.rtv_reward_number)
        when (item.tag) {
            1 -> {  //神评
                // The reward label wins only when a reward exists and its amount is above 0. For
                // example, amount 50 shows "50八门豆" on the shen_bmb background in dl_red, with the
                // plain god-comment label hidden.
                if (!ObjectUtils.isEmpty(item.commentReward) && item.commentReward != null && item.commentReward?.amount!! > 0) {
                    holder.setGone(R.id.comment_item_shen, true)
                    //如果是显示了八门豆悬赏，标签里面显示"神评"标签
                    holder.setText(
                        R.id.rtv_reward_number,
                        item.commentReward?.amount.toString() + "八门豆"
                    )
                    rtvRewardNumber?.background =
                        ContextCompat.getDrawable(context, R.drawable.shen_bmb)
                    rtvRewardNumber?.setTextColor(ContextCompat.getColor(context, R.color.dl_red))
                    holder.setVisible(R.id.rtv_reward_number, true)
                } else {//说明没有悬赏，则显示神评
                    holder.setVisible(R.id.comment_item_shen, true)
                    holder.setGone(R.id.rtv_reward_number, true)
                }
                // The essence label never shows on a tag-1 comment.
                holder.setGone(R.id.comment_item_essence, true)
            }
            2 -> {  //精评
                // Same test as tag 1. Amount 20 shows "20八门豆" on the essence background in orange,
                // with the plain essence label hidden.
                if (!ObjectUtils.isEmpty(item.commentReward) && item.commentReward != null && item.commentReward?.amount!! > 0) {
                    //如果是显示了八门豆悬赏，标签里面显示"精评"标签
                    holder.setText(
                        R.id.rtv_reward_number,
                        item.commentReward?.amount.toString() + "八门豆"
                    )
                    rtvRewardNumber?.background =
                        ContextCompat.getDrawable(context, R.drawable.new_essence_review_bmb)
                    rtvRewardNumber?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FF9800
                        )
                    )
                    holder.setVisible(R.id.rtv_reward_number, true)
                    holder.setGone(R.id.comment_item_essence, true)
                } else {//说明没有悬赏，则显示精评
                    holder.setGone(R.id.rtv_reward_number, true)
                    holder.setVisible(R.id.comment_item_essence, true)
                }
                // The god-comment label never shows on a tag-2 comment.
                holder.setGone(
                    R.id.comment_item_shen,
                    true
                )
            }
            else -> {   //什么都没有
                // Any tag other than 1 or 2 hides all three labels.
                holder.setGone(R.id.comment_item_essence, true)
                holder.setGone(R.id.comment_item_shen, true)
                holder.setGone(R.id.rtv_reward_number, true)
            }
        }

        // 评论内容
        if (!TextUtils.isEmpty(item.content)) {
            holder.setGone(R.id.comment_item_content, false)
            //在这块设置展开功能
            val content: MySpannableTextView? =
                holder.getViewOrNull(R.id.comment_item_content)
            // The full text and a 10-line limit are set first. Collapsing is posted so that it
            // runs after the view has been laid out and has a width.
            content?.text = item.content
            content?.setMaxLine(10)
            content?.post { bindExpandableText(content, this, item, holder) }
        } else {
            holder.setGone(R.id.comment_item_content, true)
        }

        // 如果图片数目>0则显示
        val commentFileListInfos: List<CommentFileListInfo>? = item.commentFileList
        if (commentFileListInfos != null && commentFileListInfos.isNotEmpty()) {
            holder.setGone(R.id.comment_item_imgs, false)
            // Each attached file becomes one 100x100 thumbnail entry. A new CommentImageAdapter is
            // built on every bind.
            val mImageInfo = ArrayList<AssImageInfo>()
            for (i in commentFileListInfos.indices) {
                val info = AssImageInfo()
                info.setThumbnailUrl(commentFileListInfos[i].url)
                info.setImageViewWidth(100)
                info.setImageViewHeight(100)
                mImageInfo.add(info)
            }
            val mNineGridView =
                holder.getViewOrNull<CommentAssNineGridView>(R.id.comment_item_imgs)
            mNineGridView?.adapter = CommentImageAdapter(context, mImageInfo)
        } else {
            holder.setGone(R.id.comment_item_imgs, true)
        }

        val shineButton = holder.getViewOrNull<ShineButton>(R.id.comment_item_star_img)
        val maskImageView =
            holder.getViewOrNull<ImageView>(R.id.comment_item_star_img_iv)

        // The adapter's context must be an Activity, or this cast throws.
        shineButton?.init(context as Activity)
        shineButton?.isClickable = false
        // The bound item is stored as a tag, so delayed callbacks can check by identity that the
        // view has not been rebound to another comment.
        shineButton?.setTag(R.id.comment_item_star_img, item)
        if (item.praise > 0) {
            // Already praised: after 200 ms the checked icon is shown, but only if this view still
            // holds the same item. The mask is disabled so that the comment cannot be praised
            // again.
            shineButton?.postDelayed({
                if (shineButton.getTag(R.id.comment_item_star_img) === item) clearPraiseButton(shineButton)
            }, 200)
            maskImageView?.isClickable = false
            maskImageView?.isFocusable = false
            maskImageView?.isEnabled = false
        } else {
            // Not praised: the unchecked icon is shown and the mask is enabled to take taps.
            shineButton?.setImageResource(R.drawable.ic_thumb_uncheck)
            maskImageView?.isClickable = true
            maskImageView?.isFocusable = true
            maskImageView?.isEnabled = true
        }

        // 评论时间
        val date = Date()
        // createTime is read as epoch milliseconds, because Date.time is in milliseconds.
        date.time = item.createTime
        holder.setText(
            R.id.comment_item_time,
            DateUtils.formatTime(date)
        )

        // 评论，赞
        if (!ObjectUtils.isEmpty(item.commentCount)) {
            holder.setText(
                R.id.comment_item_star,
                item.commentCount?.praiseCount.toString()
            )
            holder.setText(
                R.id.comment_item_reply,
                item.commentCount?.replyCount.toString()
            )
            // The "view all" link needs more than 5 replies. For example, 6 replies shows
            // "查看全部6条评论>", while 5 or fewer hides it.
            if (item.commentCount != null && item.commentCount!!.replyCount > 5) {
                //大于5，显示 查看全部%s条评论
                holder.setText(
                    R.id.tv_view_all_comments,
                    ("查看全部" + item.commentCount?.replyCount + "条评论>")
                )
                holder.setGone(R.id.tv_view_all_comments, false)
            } else {
                //否则不显示 查看全部%s条评论
                holder.setGone(R.id.tv_view_all_comments, true)
            }
        } else {
            // When the counts are empty, the texts are blanked and the link is hidden, so old
            // values from a recycled row do not stay.
            holder.setText(R.id.comment_item_star, "")
            holder.setText(R.id.comment_item_reply, "")
            holder.setGone(R.id.tv_view_all_comments, true)
        }

        // 添加评论reply
        val replyList: List<ReplyListInfo>? = item.replyList
        val linearReply =
            holder.getViewOrNull<LinearLayout>(R.id.linear_comment_reply)
        // The reply container keeps the reply views of the previous item when recycled, so it is
        // emptied before the new ones are added.
        linearReply?.removeAllViews()

        if (replyList != null && replyList.isNotEmpty()) {
            //显示回复
            holder.setGone(R.id.relative_comments, false)
            for (i in replyList.indices) {
                val commentTv = BmDetailsReplyViewHolder(context)
                // An official reply (officeReply == 1) shows only the replier's name and content.
                // Other replies get the comment author's id along with the reply.
                if (replyList[i].officeReply == 1) {
                    commentTv.setOfficialReply(
                        replyList[i].replayUserName,
                        replyList[i].content
                    )
                } else {
                    commentTv.setUserReply(item.userId, replyList[i])
                }
                linearReply?.addView(commentTv)
            }
        } else {
            //不显示回复
            holder.setGone(R.id.relative_comments, true)
        }

        //判断是否显示举报按钮
        val user = UserManager.getCurrentUser()
        // The logged-in user's id is converted to Int before comparing. With no user logged in,
        // the report button always shows.
        if (user != null && user.userId.toInt() == item.userId) {
            holder.setGone(R.id.comment_item_report, true)//本人的评论 不能举报
        } else {
            holder.setGone(R.id.comment_item_report, false)
        }
        maskImageView?.let {
            // throttleFirst lets the first tap through and drops further taps within the next
            // second. The handler runs on the main thread because it touches views.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe {
                //对点赞进行处理。
                onPraiseClicked(shineButton, maskImageView, item, holder, this, it)
            }
        }
    }

    companion object {

        /**
         * Shows the checked thumb and removes any click listener from the ShineButton.
         */
        private fun clearPraiseButton(shineButton: ShineButton) {
            shineButton.setOnClickListener(null)
            shineButton.setImageResource(R.drawable.ic_thumb_checked)
        }

        /**
         * Updates the screen before the server replies. It plays the animation, switches to the
         * checked icon after 200 ms, and disables the mask. It then raises the count, e.g. from 7
         * to 8, and sets praise to 1 on the shared item. Last, it sends the public params plus the
         * comment id through praiseComment.
         */
        private fun onPraiseClicked(
            shineButton: ShineButton?,
            maskImageView: ImageView,
            item: CommentListInfo,
            holder: BaseViewHolder,
            adapter: ThematicCommentAdapter,
            it: Any
        ) {
            shineButton?.showAnimation()
            shineButton?.postDelayed({
                restorePraiseButton(
                    shineButton
                )
            }, 200)
            maskImageView.isClickable = false
            maskImageView.isFocusable = false
            maskImageView.isEnabled = false
            val praiseCountTem = item.commentCount?.praiseCount?.plus(1)
            // With no count object, the praise count is left as it is.
            if (praiseCountTem != null) {
                item.commentCount?.praiseCount = praiseCountTem
            }
            holder.setText(R.id.comment_item_star, item.commentCount?.praiseCount.toString())
            item.praise = 1
            val map = PublicParamsUtils.getPublicParams(adapter.context)
            map["id"] = item.id.toString()
            adapter.thematicCommentVM.praiseComment(map)
        }

        /**
         * Same result as clearPraiseButton. It is used for the delayed update after a tap.
         */
        private fun restorePraiseButton(shineButton: ShineButton) {
            shineButton.setOnClickListener(null)
            shineButton.setImageResource(R.drawable.ic_thumb_checked)
        }

        /**
         * Passes the current text, the value 223 and the view itself to setCollapsibleText. The
         * click callback opens the comment details rather than expanding the text in place.
         */
        private fun bindExpandableText(
            content: MySpannableTextView,
            adapter: ThematicCommentAdapter,
            item: CommentListInfo,
            holder: BaseViewHolder

        ) {
            content.setCollapsibleText(
                content.text.toString(), 223, content
            ) {
                onContentExpandClicked(adapter, item, holder, it)
            }
        }

        private fun onContentExpandClicked(
            adapter: ThematicCommentAdapter,
            item: CommentListInfo,
            holder: BaseViewHolder,
            it: View

        ) {
            // The position is read when the click happens, so it matches the row's current place
            // in the list.
            adapter.openCommentDetails(item, holder.bindingAdapterPosition)
        }
    }
}
