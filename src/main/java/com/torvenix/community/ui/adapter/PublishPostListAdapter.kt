/*
 * Binds each PostListEntity into one row of a post list: author header, moderation state,
 * rich-text title and body, counters, an attached activity, like state, board, and then at most
 * one media block. The media block is picked in the order video, image grid, linked game, linked
 * resource, quoted post. convert is the entry point, called by BaseQuickAdapter for every bound
 * row, and it uses bindActivity, formatCount and getVipLevelDrawable as helpers. Because holders
 * are recycled, convert hides each optional block first and then shows only what the current item
 * needs. The adapter's context is used both as a plain Context and cast to Activity.
 */
package com.torvenix.community.ui.adapter

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setGradeStyle
import com.torvenix.pellanix.basecommons.utils.setTemperatureStyle
import com.torvenix.pellanix.basecommons.weight.shinebutton.ShineButton
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.widget.assninegridview.AssImageInfo
import com.torvenix.community.R
import com.torvenix.community.bean.PostActivityBean
import com.torvenix.community.bean.PostListEntity
import com.torvenix.community.utils.CommunityTRichText
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView
import constants.CommonConstants
import dateutils.DateUtils
import me.simple.view.ImageAdapter
import me.simple.view.NineGridView
import org.jsoup.Jsoup
import org.jsoup.safety.Whitelist

/**
 * Each row inflates item_publish_post_list. LoadMoreModule lets the list attach BaseQuickAdapter's
 * load-more paging.
 */
class PublishPostListAdapter :
    BaseQuickAdapter<PostListEntity, BaseViewHolder>(R.layout.item_publish_post_list),
    LoadMoreModule {

    /**
     * Every optional view gets an explicit visible or gone state before it can show stale content
     * from a recycled holder. The only early returns come at the end of the media selection, and
     * each one leaves comment_lose_layout set.
     */
    override fun convert(holder: BaseViewHolder, item: PostListEntity) {
        item.userInfoVo?.let { userInfoVo ->
            ImageLoader.loadAvatar(context, userInfoVo.avatar, holder.getView(R.id.iv_user_icon))

            holder.setText(R.id.tv_user_name, userInfoVo.nickName)
            // getVipLevelDrawable returns null for a level of 0 or below, and a null result hides
            // the badge. Level 3, for example, loads vip_label_level3 and shows it.
            val drawable = getVipLevelDrawable(userInfoVo.vipLevel)
            if (drawable == null) {
                holder.setGone(R.id.iv_user_vip_level, true)
            } else {
                holder.setImageDrawable(R.id.iv_user_vip_level, drawable)
                holder.setVisible(R.id.iv_user_vip_level, true)
            }
            // 用户等级
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_user_growth_level)?.let { textView ->
                setGradeStyle(textView, userInfoVo.growthLevel)
            }

            // Only the first medal icon is shown. A null or empty medal list makes firstOrNull
            // null, so the outer elvis hides the medal view.
            userInfoVo.medalIconList?.firstOrNull()?.let { badge ->
                ImageLoader.loadImage(context, badge, holder.getView(R.id.iv_user_medal))
                holder.setVisible(R.id.iv_user_medal, true)
                    ?: holder.setGone(R.id.iv_user_medal, true)
            } ?: holder.setGone(R.id.iv_user_medal, true)
        }

        // The edit icon appears only when plateOperateFlag is above CommonConstants.FLAG_NONE.
        if (item.plateOperateFlag > CommonConstants.FLAG_NONE) {
            holder.setVisible(R.id.iv_post_edit, true)
        } else {
            holder.setGone(R.id.iv_post_edit, true)
        }

        // Both text views start hidden, so each title branch below only turns on the views it
        // fills.
        holder.setGone(R.id.tv_post_title, true)
        holder.setGone(R.id.tv_post_content, true)

        item.post?.let { post ->
            val date = DateUtils.parseDate(post.createTime)

            holder.setText(R.id.tv_release_time, DateUtils.formatDate(date))

            // The browse count is visible only while approveStatus is neither FLAG_OFF nor
            // FLAG_ON. Its text is set on the next step in every case, even when the view is
            // hidden.
            if (post.approveStatus != CommonConstants.FLAG_OFF && post.approveStatus != CommonConstants.FLAG_ON) {
                holder.setVisible(R.id.tv_release_browse, true)
            } else {
                holder.setGone(R.id.tv_release_browse, true)
            }
            // Falls back to "0" when postCount or realBrowseCount is null.
            holder.setText(R.id.tv_release_browse, "${post.postCount?.realBrowseCount ?: "0"}次浏览")

            // A FLAG_OFF approval status shows the rejection line: the fixed prefix followed by
            // rejectReason.
            if (post.approveStatus == CommonConstants.FLAG_OFF) {
                holder.setVisible(R.id.tv_post_rollback, true)
                holder.setText(R.id.tv_post_rollback, "(审核打回)　${post.rejectReason}")
            } else {
                holder.setGone(R.id.tv_post_rollback, true)
            }

            // Jsoup.clean with Whitelist.none() removes all markup, so emptiness is tested on
            // visible text only; a title of "<p></p>" counts as empty.
            if (TextUtils.isEmpty(Jsoup.clean(post.title, Whitelist.none()))) {
                if (TextUtils.isEmpty(Jsoup.clean(post.content, Whitelist.none()))) {
                    // With neither title nor body text, a line is still drawn when any status flag
                    // equals FLAG_ON or the entity links apps, uploaded apps or quotes. Otherwise
                    // both text views stay hidden.
                    if (post.officialPostStatus == CommonConstants.FLAG_ON || post.topPostStatus == CommonConstants.FLAG_ON
                        || post.essencePostStatus == CommonConstants.FLAG_ON
                        || post.approveStatus == CommonConstants.FLAG_ON || !item.postAppVos.isNullOrEmpty() || !item.postUpAppVos.isNullOrEmpty()
                        || !item.postQuotes.isNullOrEmpty()) {
                        // Passes the stripped title, which is empty in this branch. Whatever
                        // appears on the line therefore comes from how setRichText handles the
                        // status arguments and the boolean.
                        CommunityTRichText.setRichText(
                            context,
                            post.officialPostStatus,
                            post.topPostStatus,
                            post.essencePostStatus,
                            post.approveStatus,
                            (!item.postAppVos.isNullOrEmpty()) || (item.postUpAppVos.isNullOrEmpty().not()) || (item.postQuotes.isNullOrEmpty().not()),
                            Jsoup.clean(post.title, Whitelist.none()) ?: "",
                            holder.getView(R.id.tv_post_title),
                            R.color.color_323232,
                        )
                        holder.getViewOrNull<AppCompatTextView>(R.id.tv_post_title)?.maxLines = 1
                        holder.setVisible(R.id.tv_post_title, true)
                    } else {
                        holder.setGone(R.id.tv_post_title, true)
                        holder.setGone(R.id.tv_post_content, true)
                    }
                } else {
                    // Body text with no title is moved into tv_post_title, capped at two lines,
                    // and tv_post_content stays hidden. The boolean is true when the raw content
                    // contains "<a " or the entity links apps, uploaded apps or quotes.
                    CommunityTRichText.setRichText(
                        context,
                        post.officialPostStatus,
                        post.topPostStatus,
                        post.essencePostStatus,
                        post.approveStatus,
                        post.content?.contains("<a ") == true || (item.postAppVos.isNullOrEmpty().not()) || (item.postUpAppVos.isNullOrEmpty().not()) || item.postQuotes.isNullOrEmpty().not(),
                        Jsoup.clean(post.content, Whitelist.none()),
                        holder.getView(R.id.tv_post_title),
                        R.color.color_323232,
                    )
                    holder.getViewOrNull<AppCompatTextView>(R.id.tv_post_title)?.maxLines = 2
                    holder.setVisible(R.id.tv_post_title, true)
                    holder.setGone(R.id.tv_post_content, true)
                }
            } else {
                // A non-empty title goes into tv_post_title on one line, with the post's four
                // status values and false as the boolean. post.title is passed unstripped here.
                CommunityTRichText.setRichText(
                    context,
                    post.officialPostStatus,
                    post.topPostStatus,
                    post.essencePostStatus,
                    post.approveStatus,
                    false,
                    post.title ?: "",
                    holder.getView(R.id.tv_post_title),
                    R.color.color_323232,
                )
                holder.getViewOrNull<AppCompatTextView>(R.id.tv_post_title)?.maxLines = 1
                holder.setVisible(R.id.tv_post_title, true)
                if (TextUtils.isEmpty(Jsoup.clean(post.content, Whitelist.none()))) {
                    holder.setGone(R.id.tv_post_content, true)
                } else {
                    // Body text under a title goes into tv_post_content in color_909090. It passes
                    // 0 for all four status arguments, so only the title call receives the post's
                    // status values.
                    CommunityTRichText.setRichText(
                        context,
                        0,
                        0,
                        0,
                        0,
                        post.content?.contains("<a ") == true || (item.postAppVos.isNullOrEmpty()
                            .not()) || (item.postUpAppVos.isNullOrEmpty().not()) || item.postQuotes.isNullOrEmpty()
                            .not(),
                        Jsoup.clean(post.content, Whitelist.none()),
                        holder.getView(R.id.tv_post_content),
                        R.color.color_909090
                    )
                    holder.setVisible(R.id.tv_post_content, true)
                }
            }

            // Each counter shows its number when it is above FLAG_NONE and its label string
            // otherwise; for example, zero shares shows R.string.post_share.
            post.postCount?.let { count ->
                if (count.shareCount > CommonConstants.FLAG_NONE) {
                    holder.setText(R.id.tv_post_share, count.shareCount.toString())
                } else {
                    holder.setText(R.id.tv_post_share, context.getString(R.string.post_share))
                }
                if (count.commentCount > CommonConstants.FLAG_NONE) {
                    holder.setText(R.id.tv_post_comment, count.commentCount.toString())
                } else {
                    holder.setText(R.id.tv_post_comment, context.getString(R.string.post_comment))
                }
                if (count.upvoteCount > CommonConstants.FLAG_NONE) {
                    holder.setText(R.id.tv_post_praise, count.upvoteCount.toString())
                } else {
                    holder.setText(R.id.tv_post_praise, context.getString(R.string.post_praise))
                }
            }
        }

        // The activity card is shown only for a non-null postActivity. Its title and arrow views
        // are looked up with getViewOrNull, and bindActivity uses null-safe calls on both.
        item.postActivity?.let { activityBean ->
            val titleView = holder.getViewOrNull<TextView>(R.id.tv_activity_title)
            val ivGoDetail = holder.getViewOrNull<ImageView>(R.id.iv_go_detail)
            bindActivity(titleView, ivGoDetail, activityBean)
            holder.setVisible(R.id.cl_post_activity, true)
        } ?: holder.setGone(R.id.cl_post_activity, true)

        // ShineButton.init takes an Activity, so this cast throws ClassCastException when the
        // adapter's context is not an Activity. The button is made non-clickable, so likes are
        // display-only in this row.
        val comment_item_like_star_img = holder.getViewOrNull<ShineButton>(R.id.comment_item_like_star_img)
        comment_item_like_star_img?.init(context as Activity)
        comment_item_like_star_img?.setClickable(false)
        holder.setGone(R.id.comment_item_dislike_star_img, true)
        // Liked items show the like button with ic_post_liked. All other items hide it and show
        // the separate dislike image instead.
        if (item.upvoteFlag == CommonConstants.FLAG_ON){
            comment_item_like_star_img?.setVisibility(View.VISIBLE)
            comment_item_like_star_img?.setImageResource(R.drawable.ic_post_liked)
        } else {
            holder.setVisible(R.id.comment_item_dislike_star_img, true)
            comment_item_like_star_img?.setVisibility(View.GONE)
        }
        val iv_plate = holder.getViewOrNull<AppCompatImageView>(R.id.iv_plate)
        ImageLoader.loadImage(context, item.plateIcon, iv_plate, 4)

        holder.setText(R.id.tv_plate, item.plateName)

        // All four media containers are hidden before the selection below, which turns at most one
        // of them back on.
        holder.setGone(R.id.card_view, true)
        holder.setGone(R.id.ngv_img, true)
        holder.setGone(R.id.cl_game_info, true)
        holder.setGone(R.id.cl_resources, true)

        // 检查 item.post?.postVideos 是否为空或长度为0
        if (!item.post?.postVideos.isNullOrEmpty()) {
            // Video takes priority over images and links. Only the first video is used, and its
            // thumbnail falls back to the video url when the thumbnail is empty.
            val player_container = holder.getViewOrNull<FrameLayout>(R.id.player_container)
            // The thumbnail ImageView sits inside the PrepareView, so it is found through that
            // view rather than through the holder.
            val thumb = holder.getView<PrepareView>(R.id.prepare_view).findViewById<ImageView>(R.id.thumb)
            if (!TextUtils.isEmpty(item.post?.postVideos?.firstOrNull()?.thumbnail)) {
                ImageLoader.loadImageWithPlaceholder(context,item.post?.postVideos?.firstOrNull()?.thumbnail,thumb,R.color.color_f4f4f4, )
            } else {
                ImageLoader.loadImageWithPlaceholder(context,item.post?.postVideos?.firstOrNull()?.url,thumb,R.color.color_f4f4f4, )
            }
            // A missing width or height defaults to 0, so a video with no dimensions counts as
            // landscape in the check below.
            val videoWidth = item.post?.postVideos?.firstOrNull()?.width ?: 0
            val videoHeight = item.post?.postVideos?.firstOrNull()?.height ?: 0
            // Usable width is the screen width minus 32dp. For example, 1080px at density 3 gives
            // 1080 - 96 = 984px.
            val windowWidth = DensityUtils.screenWidth(context as Activity) - DensityUtils.dpToPx(context, 32F)

            // 根据视频的宽高比来设置视图的尺寸
            if (videoWidth >= videoHeight) {
                // Landscape or square video fills that width at 16:9. A 984px width gives 984 * 9
                // / 16 = 553px of height after integer division.
                player_container?.layoutParams = FrameLayout.LayoutParams(
                    windowWidth,
                    windowWidth * 9 / 16
                )
            } else {
                // Portrait video uses a fixed 287dp height and takes a 9:16 width from it. At
                // density 3 that is 861px tall and 861 * 9 / 16 = 484px wide.
                val mHeight = DensityUtils.dpToPxF(context, 287F).toInt()
                val mWidth = mHeight
                player_container?.layoutParams = FrameLayout.LayoutParams(
                    mWidth * 9 / 16,
                    mHeight
                )
            }
            holder.setVisible(R.id.card_view, true)
        } else {
            if (!item.post?.postImages.isNullOrEmpty()) {
                // Each image becomes one AssImageInfo holding its url and its server-supplied
                // width and height, kept in list order.
                val imageInfo: MutableList<AssImageInfo> = ArrayList()
                item.post?.postImages?.forEach { entity ->
                    val info = AssImageInfo()
                    info.thumbnailUrl = entity.url
                    info.imageViewWidth = entity.width
                    info.imageViewHeight = entity.height
                    imageInfo.add(info)
                }
                // The ImageAdapter callback loads each cell's thumbnailUrl through the cell view's
                // own context.
                val mAdapter = ImageAdapter(imageInfo, { view, info, _ ->
                    ImageLoader.loadImage(
                        view.context,
                        info.thumbnailUrl,
                        view,
                        8,)
                })
                holder.getViewOrNull<NineGridView>(R.id.ngv_img)?.adapter = mAdapter
                holder.setVisible(R.id.ngv_img, true)
            } else {
                // 关联的游戏、资源或帖子已失效时显示失效提示
                var lost = false
                // lost records whether the single linked target chosen below can no longer be
                // shown. postAppVos is checked first, then postUpAppVos, then postQuotes, and only
                // the first element of each list is read.
                if (!item.postAppVos.isNullOrEmpty()) {
                    // A linked app is valid only when showHide is FLAG_ON and state is anything
                    // other than FLAG_OFF.
                    val authStatusApp = item.postAppVos?.firstOrNull()?.showHide == CommonConstants.FLAG_ON &&
                            item.postAppVos?.firstOrNull()?.state != CommonConstants.FLAG_OFF
                    lost = !authStatusApp
                    if (!authStatusApp) {
                        holder.setGone(R.id.cl_game_info, true)
                    } else {
                        ImageLoader.loadImage(context, item.postAppVos?.firstOrNull()?.icon, holder.getView(R.id.iv_game_icon), 8, )
                        val install = item.postAppVos?.firstOrNull()
                        holder.setText(R.id.tv_game_name, item.postAppVos?.firstOrNull()?.masterName)
                        // infoNum counts how many of the label, feature tag, heat and player-count
                        // badges become visible. tv_game_size is shown only while that count stays
                        // below CommonConstants.FLAG_OFF.
                        var infoNum = 0
                        if (TextUtils.isEmpty(install?.suffixName)) {
                            holder.setGone(R.id.tv_game_label, true)
                        } else {
                            infoNum += 1
                            holder.setText(R.id.tv_game_label, install?.suffixName)
                            holder.setVisible(R.id.tv_game_label, true)
                        }
                        if (TextUtils.isEmpty(install?.featureName)) {
                            holder.setGone(R.id.tv_game_tag, true)
                        } else {
                            infoNum += 1
                            holder.setText(R.id.tv_game_tag, install?.featureName)
                            holder.setVisible(R.id.tv_game_tag, true)
                        }
                        // Category ids 2 and 8 show a heat badge and hide the player count; all
                        // other categories do the reverse.
                        if (install?.categoryId == 2 || install?.categoryId == 8) {
                            // 0 is passed as the fallback value for the parse. A result under 60
                            // hides the badge, while "72" shows "72℃" styled by
                            // setTemperatureStyle.
                            val heatNumber = CommonUtils.parseIntOrDefault(install?.heatNumber, 0)
                            if (heatNumber < 60) {
                                holder.setGone(R.id.tv_degree_heat, true)
                            } else {
                                infoNum += 1
                                holder.setVisible(R.id.tv_degree_heat, true)
                                holder.setText(R.id.tv_degree_heat, "${install?.heatNumber}℃")
                                holder.getViewOrNull<AppCompatTextView>(R.id.tv_degree_heat)?.let {
                                    setTemperatureStyle(it, heatNumber)
                                }
                            }
                            if (infoNum < CommonConstants.FLAG_OFF) {
                                holder.setText(R.id.tv_game_size, install?.sizeStr)
                                holder.setVisible(R.id.tv_game_size, true)
                            } else {
                                holder.setGone(R.id.tv_game_size, true)
                            }
                            holder.setGone(R.id.tv_play_num, true)
                        } else {
                            // Elvis binds tighter than >, so this reads (downloadNum ?: 0) > 0.
                            // Subscription apps never show the count. For example, 25300 downloads
                            // shows 2.5万 followed by the players suffix.
                            if (install?.downloadNum?: 0 > 0 && install?.subscriptionApp != CommonConstants.FLAG_ON) {
                                infoNum += 1
                                holder.setText(R.id.tv_play_num, "${formatCount(install?.downloadNum?.toLong()?: 0L)}人在玩")
                                holder.setVisible(R.id.tv_play_num, true)
                            } else {
                                holder.setGone(R.id.tv_play_num, true)
                            }
                            if (infoNum < CommonConstants.FLAG_OFF) {
                                holder.setText(R.id.tv_game_size, install?.sizeStr)
                                holder.setVisible(R.id.tv_game_size, true)
                            } else {
                                holder.setGone(R.id.tv_game_size, true)
                            }
                            holder.setGone(R.id.tv_degree_heat, true)
                        }
                        holder.setVisible(R.id.cl_game_info, true)
                    }
                } else {
                    if (!item.postUpAppVos.isNullOrEmpty()) {
                        // An uploaded resource also needs authStatus equal to FLAG_ON, on top of
                        // the showHide and state checks used for apps.
                        val authStatusApp = item.postUpAppVos?.firstOrNull()?.showHide == CommonConstants.FLAG_ON && item.postUpAppVos?.firstOrNull()?.state != CommonConstants.FLAG_OFF && item.postUpAppVos?.firstOrNull()?.authStatus == CommonConstants.FLAG_ON
                        lost = !authStatusApp
                        if (!authStatusApp) {
                            holder.setGone(R.id.cl_game_info, true)
                        } else {
                            ImageLoader.loadImage(context, item.postUpAppVos?.firstOrNull()?.icon, holder.getView(R.id.iv_game_icon), 8, )
                            holder.setText(R.id.tv_game_name, item.postUpAppVos?.firstOrNull()?.masterName)
                            // The resource card reuses the game layout: version and sizeStr go on
                            // the tag line, and every other badge is hidden.
                            holder.setText(R.id.tv_game_tag, "版本：${item.postUpAppVos?.firstOrNull()?.version} ${item.postUpAppVos?.firstOrNull()?.sizeStr}")
                            holder.setVisible(R.id.tv_game_tag, true)
                            holder.setGone(R.id.tv_game_label, true)
                            holder.setGone(R.id.tv_degree_heat, true)
                            holder.setGone(R.id.tv_play_num, true)
                            holder.setGone(R.id.tv_game_size, true)
                            holder.setVisible(R.id.cl_game_info, true)
                        }
                    } else {
                        // With no video, images, apps, resources or quotes there is nothing to
                        // warn about. The lost layout is hidden here and convert returns, skipping
                        // the shared hide at the end.
                        if (item.postQuotes.isNullOrEmpty()) {
                            holder.setGone(R.id.comment_lose_layout, true)
                            return
                        }
                        // A quote counts as lost only when the quoted post's state is FLAG_OFF. A
                        // quote whose post is null is treated as available.
                        lost = item.postQuotes?.firstOrNull()?.post?.state == CommonConstants.FLAG_OFF
                        if (!lost) {
                            if (TextUtils.isEmpty(item.postQuotes?.firstOrNull()?.userInfoVo?.nickName)) {
                                holder.setGone(R.id.tv_the_poster_name, true)
                            } else {
                                holder.setText(R.id.tv_the_poster_name, "@${item.postQuotes?.firstOrNull()?.userInfoVo?.nickName}：")
                                holder.setVisible(R.id.tv_the_poster_name, true)
                            }
                            // The quote summary falls through in priority order: stripped title,
                            // then stripped content, then fixed labels for video, images, linked
                            // game and linked resource, and finally a generic shared-post label.
                            if (!TextUtils.isEmpty(Jsoup.clean(item.postQuotes?.firstOrNull()?.post?.title, Whitelist.none()))) {
                                holder.setText(R.id.tv_post_type, Jsoup.clean(item.postQuotes?.firstOrNull()?.post?.title, Whitelist.none()))
                            } else {
                                if (!TextUtils.isEmpty(Jsoup.clean(item.postQuotes?.firstOrNull()?.post?.content, Whitelist.none()))) {
                                    holder.setText(R.id.tv_post_type, Jsoup.clean(item.postQuotes?.firstOrNull()?.post?.content, Whitelist.none()))
                                } else {
                                    if (!item.postQuotes?.firstOrNull()?.post?.postVideos.isNullOrEmpty()) {
                                        holder.setText(R.id.tv_post_type, "分享视频")
                                    } else {
                                        if (!item.postQuotes?.firstOrNull()?.post?.postImages.isNullOrEmpty()) {
                                            holder.setText(R.id.tv_post_type, "分享图片")
                                        } else {
                                            if (!item.postQuotes?.firstOrNull()?.postAppVos.isNullOrEmpty()) {
                                                holder.setText(R.id.tv_post_type, "分享游戏")
                                            } else {
                                                if (!item.postQuotes?.firstOrNull()?.postUpAppVos.isNullOrEmpty()) {
                                                    holder.setText(R.id.tv_post_type, "分享资源")
                                                } else {
                                                    holder.setText(R.id.tv_post_type, "分享帖子")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            holder.setVisible(R.id.cl_resources, true)
                        } else {
                            holder.setGone(R.id.cl_resources, true)
                        }
                    }
                }
                // Returning here keeps the lost layout visible. Falling through would reach the
                // hide at the end of convert.
                if (lost) {
                    holder.setVisible(R.id.comment_lose_layout, true)
                    return
                }
            }
        }

        // Reached for video, the image grid and every valid game, resource or quote, so the lost
        // layout is hidden in all of those cases.
        holder.setGone(R.id.comment_lose_layout, true)

    }

    /**
     * Fills the activity title from the first available source: an off-shelf notice, the title,
     * plain text from the content, then fixed labels for videos, images, linked apps and uploaded
     * apps. Each branch returns as soon as it writes the text.
     */
    private fun bindActivity(
        titleView: TextView?,
        arrowView: ImageView?,
        activity: PostActivityBean
    ) {
        // A FLAG_OFF activity post gets the off-shelf notice in color_999999 with the arrow
        // hidden. Any other state restores color_323232 and shows the arrow, because a recycled
        // card may still carry the grey style.
        if (activity.post?.state == CommonConstants.FLAG_OFF) {
            titleView?.text = "该活动帖已下架"
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
            arrowView?.visibility = View.GONE
            return
        } else {
            titleView?.setTextColor(ContextCompat.getColor(context, R.color.color_323232))
            arrowView?.visibility = View.VISIBLE
        }

        val titleText =  activity.post?.title
        if (!titleText.isNullOrEmpty()) {
            titleView?.text = titleText
            return
        }

        val htmlContent = activity.post?.content
        if (!htmlContent.isNullOrEmpty()) {
            // Stripping can leave an empty string for content made only of markup; in that case
            // the checks continue on to the media labels.
            val plainText = Jsoup.clean(htmlContent, Whitelist.none())
            if (!plainText.isNullOrEmpty()) {
                titleView?.text = plainText
                return
            }
        }

        if (!activity.post?.postVideos.isNullOrEmpty()) {
            titleView?.text = "分享视频"
            return
        }

        if (!activity.post?.postImages.isNullOrEmpty()) {
            titleView?.text = "分享图片"
            return
        }

        if (!activity.postAppVos.isNullOrEmpty()) {
            titleView?.text = "分享游戏"
            return
        }

        if (!activity.postUpAppVos.isNullOrEmpty()) {
            titleView?.text = "分享资源"
            return
        }
    }

    // 格式化人数显示逻辑
    private fun formatCount(number: Long, decimalPlaces: Int = 1): String {
        // Counts strictly above 10000 are shown in units of 万 with decimalPlaces digits: 25300
        // becomes "2.5万", while exactly 10000 stays "10000".
        return if (number > 10000) {
            val formatted = String.format("%.${decimalPlaces}f", number / 10000f)
            "${formatted}万"
        } else number.toString()
    }

    /**
     * Maps a positive VIP level to a badge at index num - 1, so level 1 uses vip_label_level1 and
     * level 9 uses vip_label_level9. Zero or a negative level returns null.
     */
    private fun getVipLevelDrawable(num: Int): Drawable? {
        if (num > 0) {
            val list = listOf<Int>(R.drawable.vip_label_level1, R.drawable.vip_label_level2, R.drawable.vip_label_level3,
                R.drawable.vip_label_level4, R.drawable.vip_label_level5, R.drawable.vip_label_level6,
                R.drawable.vip_label_level7, R.drawable.vip_label_level8, R.drawable.vip_label_level9)
            return ContextCompat.getDrawable(context, list[num-1])
        } else {
            return null
        }
    }

}
