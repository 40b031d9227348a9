/*
 * Renders each reply of a comment thread into item_comment_reply: author avatar and badges, floor
 * number, text, official reply, attached images, review and lit flags, time, IP, counters, a
 * reward tag and a praise button. Rows are bound through convert, which calls setImgList to fill a
 * nested three-column image grid. setUserId stores the thread starter's id, and convert compares
 * each reply's author with it to show the landlord marker. Rows bound before that call keep the
 * old marker until they are rebound. A praise tap updates the item and its counter on screen
 * first, then passes the reply id to CommentDetailsVM.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentFileListInfo
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyListInfo
import com.torvenix.pellanix.appcenter.ui.view.divider.GridLayoutDivider
import com.torvenix.pellanix.appcenter.vm.appdetails.CommentDetailsVM
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.utils.setGradeStyle
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.pellanix.forum.widget.RotateTextView
import io.reactivex.Flowable
import com.torvenix.pellanix.basecommons.utils.DateUtils
import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * viewModel may be null, and then praise taps change only local state. isThematic chooses which
 * praise request is sent. The one divider instance is shared by every nested image grid.
 */
class CommentReplyAdapter(data: MutableList<CommentReplyListInfo>?, val viewModel: CommentDetailsVM?, private val isThematic : Boolean, private val divider: GridLayoutDivider): BaseQuickAdapter<CommentReplyListInfo, BaseViewHolder>(
    R.layout.item_comment_reply, data), LoadMoreModule {
    //楼主用户id，用于显示楼主标识
    private var mUserId: Int = 0

    /**
     * Expects a level from 1 to 9 and maps it to index num - 1, so level 3 gives vip_label_level3.
     * Zero or a negative level returns null, which leaves the badge hidden.
     */
    private fun getVipLevelDrawable(num: Int): Drawable? {
        if(num > 0) {
            return ContextCompat.getDrawable(context, intArrayOf(
                R.drawable.vip_label_level1, R.drawable.vip_label_level2, R.drawable.vip_label_level3,
                R.drawable.vip_label_level4, R.drawable.vip_label_level5, R.drawable.vip_label_level6,
                R.drawable.vip_label_level7, R.drawable.vip_label_level8, R.drawable.vip_label_level9
            )[num -1])
        }
        return null
    }

    @SuppressLint("CheckResult")
    fun setImgList(context : Context,imgList: MutableList<CommentFileListInfo>?, recyclerView: RecyclerView?){
        // Flowable.just has no scheduler here, so the subscriber runs at once on the calling
        // thread. The filter only repeats this emptiness check. The Disposable is not kept, which
        // is why CheckResult is suppressed.
        if (!imgList.isNullOrEmpty()) {
            Flowable.just(imgList)
                .filter{!(it == null || it.isEmpty())}
                .subscribe{
                    recyclerView?.layoutManager = GridLayoutManager(context, 3)
                    // A new image adapter is created on every bind, replacing the one a recycled
                    // row may still hold.
                    val adapter = CommentAdapter(imgList)
                    adapter.setNewInstance(it)
                    recyclerView?.adapter = adapter
                    recyclerView?.setHasFixedSize(false)
                    recyclerView?.isNestedScrollingEnabled = false
                    // Removing the divider before adding it stops a recycled RecyclerView from
                    // collecting the same decoration twice, which would double the spacing.
                    recyclerView?.removeItemDecoration(divider)
                    recyclerView?.addItemDecoration(divider)
                    recyclerView?.visibility = View.VISIBLE
                }
        }
    }

    /**
     * Compared against each reply's userId in convert. Until this is called the stored id is 0, so
     * only replies with userId 0 would be marked.
     */
    fun setUserId(userId : Int){
        this.mUserId = userId
    }
    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: CommentReplyListInfo) {
        // Holders are recycled, so these three badges are reset to gone first. Each one is shown
        // again below only if the current user has that data.
        holder.setGone(R.id.iv_user_vip_level,true)
        holder.setGone(R.id.tv_user_growth_level,true)
        holder.setGone(R.id.iv_user_medal,true)
        item.userInfo?.let {
            if (!TextUtils.isEmpty(it.headUrl)) {
                ImageLoader.loadImageWithPlaceholder(
                    context,
                    it.headUrl,
                    holder.getViewOrNull(R.id.comment_detail_item_userImg),
                    R.drawable.weidenglu_touxiang
                )
            } else {
                // Used when there is no head URL. It is passed AppConfig.sortMode as a string
                // instead of a URL.
                ImageLoader.loadAvatar(
                    context,
                    AppConfig.sortMode.toString(),
                    holder.getViewOrNull(R.id.comment_detail_item_userImg)
                )
            }
            holder.getViewOrNull<AppCompatTextView>(R.id.comment_detail_item_userName)?.text = it.userName

            getVipLevelDrawable(it.vipLevel)?.let { s ->
                holder.setImageDrawable(R.id.iv_user_vip_level, s)
                holder.setVisible(R.id.iv_user_vip_level,true)
            }

            // The growth label appears only when the level is greater than AppConfig.sortMode.
            if (it.growthLevel > AppConfig.sortMode) {
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_user_growth_level)?.setGradeStyle(it.growthLevel)
                holder.setVisible(R.id.tv_user_growth_level,true)
            }

            // Only the first medal and the first title are shown.
            it.medals?.firstOrNull()?.let { medal ->
                ImageLoader.loadImage(context,medal,holder.getViewOrNull(R.id.iv_user_medal))
                holder.setVisible(R.id.iv_user_medal,true)
            }
            it.titles?.firstOrNull()?.let { title ->
                ImageLoader.loadImage(context,title.fullImg,holder.getViewOrNull(R.id.comment_detail_highlighting_icon))
                holder.setVisible(R.id.comment_detail_highlighting_icon, true)
            }?:holder.setGone(R.id.comment_detail_highlighting_icon,true)
            // Marks the reply as written by the thread starter stored through setUserId.
            if(mUserId == item.userId){
                holder.setVisible(R.id.comment_detail_landlord,true)
            }else{
                holder.setGone(R.id.comment_detail_landlord,true)
            }
        }

        // A level of 0 means no floor label. A level of 5, for example, shows "5楼".
        if(item.level == 0){
            holder.setGone(R.id.comment_detail_level,true)
        }else{
            holder.setText(R.id.comment_detail_level, item.level.toString() + "楼")
            holder.setVisible(R.id.comment_detail_level, true)
        }

        if(TextUtils.isEmpty(item.replayUserName)){
            holder.setText(R.id.comment_detail_item_content,item.content)
        }else{
            // The reply is built as HTML so that the @name renders in grey with non-breaking
            // spaces around it, and the content is appended after the colon.
            holder.setText(R.id.comment_detail_item_content, CommonUtils.htmlToSpanned("回复&nbsp;&nbsp;<font  color=\"#C4C4C4\">@${item.replayUserName}</font>&nbsp;&nbsp;："+item.content))
        }

        if (TextUtils.isEmpty(item.officeReplyContent)){
            holder.setGone(R.id.comment_detail_item_official_reply,true)
        }else{
            holder.setText(R.id.comment_detail_item_official_reply,CommonUtils.htmlToSpanned(context.getString(R.string.official_reply_content,item.officeReplyContent)))
            holder.setVisible(R.id.comment_detail_item_official_reply,true)
        }

        if(item.commentFileList.isNullOrEmpty()){
            holder.setGone(R.id.comment_detail_item_imgs,true)
        }else{
            holder.setVisible(R.id.comment_detail_item_imgs,true)
            setImgList(context,item.commentFileList,holder.getViewOrNull(R.id.comment_detail_item_imgs))
        }

        // Only an auditState of exactly "0" shows the in-review tag. An empty value or any other
        // value hides it.
        if (!TextUtils.isEmpty(item.auditState) && item.auditState == "0") {
            holder.setVisible(R.id.comment_detail_in_review, true)
        }else{
            holder.setGone(R.id.comment_detail_in_review,true)
        }
        if (item.lightState == 1) {
            holder.setVisible(R.id.comment_detail_item_illuminated, true)
        }else{
            holder.setGone(R.id.comment_detail_item_illuminated,true)
        }

        // createTime is used as epoch milliseconds, because that is what Date.time takes.
        val date = java.util.Date()
        date.time = item.createTime

        holder.setText(R.id.comment_detail_item_time,DateUtils.formatTime(date))
        // The text is filled even when ipAddr is empty. The next line then hides the view in that
        // case.
        holder.setText(R.id.tv_ip_address, String.format(context.getString(R.string.ip_address),item.ipAddr))
        holder.setGone(R.id.tv_ip_address, TextUtils.isEmpty(item.ipAddr))
        if (!ObjectUtils.isEmpty(item.commentCount)){
            holder.setText(R.id.comment_detail_item_star,item.commentCount?.praiseCount.toString())
            holder.setText(R.id.comment_item_reply,item.commentCount?.replyCount.toString())
        }

        val view: RotateTextView = holder.getView(R.id.rtv_reward_number)
        // The reward tag appears only when item.tag equals AppConfig.loginType. If there is no
        // reward, the amount falls back to AppConfig.sortMode, so the comparison fails and the
        // essay background is shown with no text. An amount of 20 that exceeds the threshold reads
        // "20八门豆" on the selected_replies background.
        if (item.tag == AppConfig.loginType) {
            if (!ObjectUtils.isEmpty(item.commentCount) && (item.commentReward?.amount ?: AppConfig.sortMode) > AppConfig.sortMode) {
                view.text = item.commentReward?.amount.toString() + "八门豆"
                view.background = ContextCompat.getDrawable(context, R.drawable.selected_replies)
                view.setTextColor(ContextCompat.getColor(context,R.color.color_00B4FF))
            } else {
                view.text = ""
                view.background = ContextCompat.getDrawable(context, R.drawable.selected_critical_essays)
            }
            holder.setVisible(R.id.rtv_reward_number,true)
        }else{
            holder.setGone(R.id.rtv_reward_number,true)
        }

        val starImg = holder.getView<com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton>(R.id.comment_detail_item_star_img)

        // ShineButton.init needs an Activity, so this cast throws if the adapter's context is not
        // one. The button itself is not clickable, and taps are taken by the sibling view
        // comment_detail_item_star_img_iv.
        starImg.init(context as Activity)
        starImg.setClickable(false)
        // The tag records which item this holder shows. After 100 ms the delayed reset runs only
        // if the tag is still that same object (=== checks identity), so a row recycled in the
        // meantime is left alone.
        starImg.setTag(R.id.comment_detail_item_star_img, item)
        if (item.praise > 0) {
            starImg.postDelayed({
                if (starImg.getTag(R.id.comment_detail_item_star_img) === item) resetStarButton(starImg)
            }, 100)
        }else {
            starImg.setImageResource(R.drawable.ic_thumb_uncheck)
        }
        //举报按钮
        if(SystemUserCache.getSystemUserCache()?.id?.toInt() == item.userId){
            holder.setGone(R.id.comment_item_report, true)
        }
        else{
            holder.setGone(R.id.comment_item_report, false)
        }

        // Taps within 1000 ms are dropped. Branching on item.praise makes the same view toggle
        // between cancelling and giving a praise.
        holder.getView<View>(R.id.comment_detail_item_star_img_iv).setDebouncedClickListener(1000){
            if (item.praise > 0) {
                starImg.setImageResource(R.drawable.ic_thumb_uncheck)

                val integer = if (item.commentCount != null) {
                    // Removes AppConfig.praiseStep, and the next step clamps the result at zero: a
                    // count of 1 with a step of 1 becomes 0, and a count of 0 stays 0. If
                    // commentCount is null the count is left unchanged.
                    item.commentCount!!.praiseCount - AppConfig.praiseStep
                } else {
                    null
                }

                if (integer != null) {
                    item.commentCount?.praiseCount = if (integer > 0) integer else 0
                }
                holder.setText(R.id.comment_detail_item_star, item.commentCount?.praiseCount.toString())

                //点赞或取消点赞（0已取消，1已点赞）
                item.praise = 0

                // The request map starts from the shared public parameters and adds this reply's
                // id.
                val map = PublicParams.helper.getPublicParams(context).apply {
                    put("id", item.id)
                }

                // Cancelling always uses cancelPraise, whatever isThematic is.
                viewModel?.cancelPraise(map,showLoading = false)
            } else {
                // Plays the shine animation, then switches the icon to checked after 100 ms.
                starImg.showAnimation()
                starImg.postDelayed({
                    resetStarButton(starImg)
                }, 100)
                val integer = if (item.commentCount != null) {
                    // Adds AppConfig.praiseStep with no upper limit. For example, 4 becomes 5 when
                    // the step is 1.
                    item.commentCount!!.praiseCount + AppConfig.praiseStep
                }else{
                    null
                }
                if (integer != null) {
                    item.commentCount?.praiseCount = integer
                }
                holder.setText(R.id.comment_detail_item_star,item.commentCount?.praiseCount.toString())
                // Setting the flag now means the next tap takes the cancel branch, whatever the
                // server replies.
                item.praise = 1
                val map = PublicParams.helper.getPublicParams(context).apply {
                    put("id", item.id)
                }
                // Thematic replies and ordinary replies are sent to different praise calls on the
                // view model.
                if(isThematic){
                    viewModel?.thematicPraise(map,false)
                }else{
                    viewModel?.commentPraise(map,false)
                }
            }
        }

    }


    /**
     * Clears the ShineButton's own click listener and shows the checked thumb. It is called from
     * the delayed posts in convert.
     */
    private fun resetStarButton(starImg: com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton) {
        starImg.setOnClickListener(null)
        starImg.setImageResource(R.drawable.ic_thumb_checked)
    }
}
