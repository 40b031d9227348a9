/*
 * Shows a list of game rows, each with a name, icon, score, feature and tag lines, an optional
 * video cover and a download button, and opens a detail page when a row is tapped. During binding,
 * convert records each app's adapter position in positionByAppId, so later download callbacks can
 * find a row by its app id. Those callbacks, onDownloadStateChanged and refreshItem, pass the
 * AppInfo as a change payload. onBindViewHolder then updates only the button for that payload and
 * does not rebind the whole row. The download status is read once when the row is bound and read
 * again on each button click, before the download call.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.AppConfig
import abi.AbiUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import com.torvenix.pellanix.basecommons.bean.AppKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.ModFeatureKeywordsEntity
import com.torvenix.pellanix.basecommons.bean.TagAppTop
import com.torvenix.pellanix.basecommons.bean.TagsEntity
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.download.bean.ObjectUtils
import com.torvenix.pellanix.mvp.ui.activity.appdetail.BmAppDetailActivity
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.downframework.utils.GetAppListUtils
import com.torvenix.mediaplayer.dkplayer.widget.videocontroller.component.PrepareView
import event.AppInfoEvent
import java.util.concurrent.ConcurrentHashMap
import listener.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus
import com.chad.library.adapter.base.module.LoadMoreModule
/**
 * 功能描述：游戏视频列表适配器
 *
 */
class GameVideoListAdapter(data: MutableList<AppInfoEntity>?) : BaseQuickAdapter<AppInfoEntity, BaseViewHolder>(R.layout.item_game_video_list, data),
    LoadMoreModule {
    /**
     * Maps app id to adapter position, headers included; for example, with one header the item at
     * data index 3 is stored as 4. Entries are written only in convert, so an app whose row has
     * never been bound is absent and its callbacks are ignored. Entries are overwritten, never
     * removed.
     */
    private val positionByAppId = ConcurrentHashMap<Long, Int>()
    /**
     * Ignores a null info and any app id that positionByAppId has not recorded.
     */
    fun onDownloadStateChanged(info: AppInfo?) {
        if (info == null) return
        if (!positionByAppId.containsKey(info.appid)) return

        val pos: Int? = positionByAppId[info.appid]
        if (pos == null) return

        if (info.state == -1 || info.appstatus == 2) {
            // Fallback to full refresh when state == -1 or app status == 2
            notifyDataSetChanged()
        } else if (pos < itemCount) {
            // The stored position includes headers, so headerLayoutCount is subtracted to index
            // the data; getItemOrNull returns null when the index is out of range.
            val entity = getItemOrNull(pos - headerLayoutCount)
            if (entity?.app != null && info.appid == entity.app?.id?.toLong()) {
                // Passing info as the payload routes this change to the AppInfo branch of
                // onBindViewHolder.
                notifyItemChanged(pos, info)
            }
        }
    }

    /**
     * Runs on every full bind, before the views are filled.
     */
    override fun convert(baseViewHolder: BaseViewHolder, item: AppInfoEntity) {
        // Finds the item by equality in data rather than by holder position; when items are equal,
        // indexOf returns the first one.
        val position = data.indexOf(item)
        if (position < data.size) {
            val newItem = getItem(position)
            if (newItem.app != null) {
                (positionByAppId as MutableMap<Long, Int>).put((if (newItem.app != null) newItem.app?.id?.toLong() else 0L)!!, position + headerLayoutCount)
            }
        }
        bindToView(baseViewHolder, item)
    }

    /**
     * An empty payload list means a full bind, which the base adapter passes on to convert.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Only the latest payload is examined. An AppInfo payload updates progress and state on the
        // button without rebinding icons, text or the video cover.
        when (val payload = payloads.last()) {
            is AppInfo -> {
                val downloadButton = holder.getViewOrNull<BmDetailProgressNewButton>(R.id.common_item_down)
                downloadButton?.updateProgress(payload.progress)
                downloadButton?.updateAppInfo(payload)
            }
            else -> {
                // Any payload type other than AppInfo gets the base adapter's handling.
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    /**
     * Notifies the stored row with info as the payload, which gives a button-only update; unlike
     * onDownloadStateChanged, it has no full-refresh case.
     */
    fun refreshItem(info: AppInfo?) {
        if (info != null && positionByAppId.containsKey(info.appid)) {
            val int = positionByAppId[info.appid]
             notifyItemChanged(int?:0, info)
        }
    }

    /**
     * Every view is either filled or reset on each bind, so a recycled holder never shows the
     * previous row's score, tags or video.
     */
    private fun bindToView(holder: BaseViewHolder, item: AppInfoEntity) {
        val ivIcon = holder.getViewOrNull<BmRoundCardImageView>(R.id.iv_item_app_icon)
        // Counts the detail lines that are shown (score and features), and the tag line appears
        // only while the count is below 2. For example, if both score and features exist, the
        // count is 2 and tags are hidden; if only a score exists, the count is 1 and tags can
        // show.
        var tagCount = 0
        // 角标
        ivIcon?.setTagImage(item.appCornerMarks)

        // 名称
        if (item.app != null) {
            holder.setText(R.id.tv_item_app_name, item.app?.masterName)
            ivIcon?.setIconImage(item.app?.icon)
        } else {
            holder.setText(R.id.tv_item_app_name, "")
            ivIcon?.setIconImage("")
        }

        // 评分和特点
        if (item.targetStatistics != null && (item.targetStatistics?.averageScore?.length ?: 0) > 0) {
            holder.setVisible(R.id.tv_item_score, true)
            holder.setVisible(R.id.tv_item_start, true)
            holder.setText(R.id.tv_item_score, item.targetStatistics?.averageScore)
            tagCount++
        } else {
            holder.setGone(R.id.tv_item_score, true)
            holder.setGone(R.id.tv_item_start, true)
        }

        if (item.modFeatureKeywords != null && item.modFeatureKeywords!!.isNotEmpty()) {
            holder.setVisible(R.id.tv_item_modify, true)
            holder.setVisible(R.id.tv_item_characteristic, true)
            // Names are joined with " / ", and a null name becomes an empty string, so names A,
            // null, B give "A /  / B".
            holder.setText(R.id.tv_item_characteristic, item.modFeatureKeywords?.joinToString(" / ") { modFeatureKeyword: ModFeatureKeywordsEntity -> modFeatureKeyword.name ?: "" })
            tagCount++
        } else {
            holder.setGone(R.id.tv_item_modify, true)
            holder.setGone(R.id.tv_item_characteristic, true)
        }

        // 标签
        if (item.tags != null && item.tags!!.isNotEmpty() && tagCount < 2) {
            holder.setVisible(R.id.tv_item_app_tags, true)
            holder.setText(R.id.tv_item_app_tags, item.tags?.joinToString(" · ") { tag: TagsEntity -> tag.name ?: "" })
        } else {
            holder.setGone(R.id.tv_item_app_tags, true)
        }

        // 视频
        if (item.appVideo != null && !TextUtils.isEmpty(item.appVideo?.url)) {
            if (item.appVideo?.url != null && (item.appVideo?.url?.length?:0) > 0) {
                val prepareView = holder.getView<PrepareView>(R.id.prepare_view)
                val thumb = prepareView.findViewById<ImageView>(R.id.thumb)
                if (!TextUtils.isEmpty(item.appVideo?.bannerImageUrl)) {
                    ImageLoader.loadImage(context, item.appVideo?.bannerImageUrl?:"", thumb, -1)
                } else if (!TextUtils.isEmpty(item.appVideo?.thumbnail)) {
                    ImageLoader.loadImageWithPlaceholder(context, item.appVideo?.thumbnail?:"", thumb, R.color.color_f4f4f4)
                } else {
                    ImageLoader.loadImageWithPlaceholder(context, item.appVideo?.url?:"", thumb, R.color.color_f4f4f4)
                }
                holder.setGone(R.id.iv_app_thumbnail, true)
                holder.setVisible(R.id.player_container, true)
            }
        } else {
            // Rows without a video show the static image view and hide the player container.
            val ivAppThumbnail = holder.getViewOrNull<ImageView>(R.id.iv_app_thumbnail)
            ImageLoader.loadImage(context, "", ivAppThumbnail, -1)
            holder.setVisible(R.id.iv_app_thumbnail, true)
            holder.setGone(R.id.player_container, true)
        }

        // 下载按钮
        bindDownloadButton(holder.getViewOrNull(R.id.common_item_down), item, holder.getViewOrNull(R.id.download_layout))

        // 点击事件
        holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // A tap anywhere on the row opens the app's detail page.
                gotoDetailActivity(item)
            }
        })
    }

    /**
     * With no jumpUrl, BmAppDetailActivity is started directly; otherwise PageJumpUtil routes to
     * jumpUrl with the same two extras in a Bundle. appId is built by string concatenation, so a
     * null app or id becomes the text "null".
     */
    private fun gotoDetailActivity(item: AppInfoEntity) {
        if (TextUtils.isEmpty(item.app?.jumpUrl)) {
            val intent = Intent(context, BmAppDetailActivity::class.java)
            intent.putExtra(AppConfig.APP_DETAIL_BEHAVIOR_KEY, "app_detail")
            intent.putExtra("appId", "" + item.app?.id)
            context.startActivity(intent)
        } else {
            val bundle = Bundle()
            bundle.putString("appId", "" + item.app?.id)
            bundle.putString(AppConfig.APP_DETAIL_BEHAVIOR_KEY, "app_detail")
            PageJumpUtil.jump(context, item.app?.jumpUrl, bundle)
        }

    }

    /**
     * Fills the layout's existing children with keywords, one per child, and every child must be a
     * TextView or the cast fails. For example, with 4 children and 2 keywords, children 0 and 1
     * show words (unless a word is empty) and children 2 and 3 are hidden. When tagTop is
     * non-empty, children from index 2 on are hidden, so at most two keywords show.
     */
    private fun bindKeywordTags(llCategoryTag: LinearLayout?, keyWordList: List<AppKeywordsEntity>?, tagTop: TagAppTop?) {
        val keywordCount = keyWordList?.size ?: 0
        val childCount = llCategoryTag?.childCount ?: 0
        for (i in 0 until childCount) {
            val tvTag: TextView = llCategoryTag!!.getChildAt(i) as TextView
            if (i < keywordCount) {
                tvTag.visibility = View.VISIBLE
                val word = keyWordList?.get(i)?.word
                if (!TextUtils.isEmpty(word)) {
                    tvTag.text = word
                } else {
                    tvTag.visibility = View.GONE
                }
            } else {
                tvTag.visibility = View.GONE
            }

            if (ObjectUtils.isNotEmpty(tagTop) && i > 1) {
                tvTag.visibility = View.GONE
            }
        }

    }

    /**
     * Shows the ranking strip only when tagAppTop is non-empty; a null item leaves the views
     * unchanged.
     */
    private fun bindTagTop(holder: BaseViewHolder, item: AppInfoEntity?) {
        item?.let {
            if (ObjectUtils.isNotEmpty(it.tagAppTop)) {
                holder.setGone(R.id.ll_item_app_tag_top, false)
                val tvCategoryTagName = holder.getViewOrNull<TextView>(R.id.tv_item_app_tag_top_category)
                // categoryId selects a short label: 1 gives "BT", 2 and 8 share one label, 3 has
                // its own, and any other value or null hides the label.
                when (item.app?.categoryId) {
                    1 -> {
                        tvCategoryTagName?.visibility = View.VISIBLE
                        tvCategoryTagName?.text = "BT"
                    }

                    8, 2 -> {
                        tvCategoryTagName?.visibility = View.VISIBLE
                        tvCategoryTagName?.text = "单"
                    }

                    3 -> {
                        tvCategoryTagName?.visibility = View.VISIBLE
                        tvCategoryTagName?.text = "网"
                    }

                    else -> tvCategoryTagName?.visibility = View.GONE
                }


                // The tag name is followed directly by "No." and the order, so name "Hot" with
                // order 3 gives "HotNo.3"; null fields print as "null".
                holder.setText(R.id.tv_item_app_tag_top_name, "${it.tagAppTop?.tagName}No.${it.tagAppTop?.order}")
            } else {
                holder.setGone(R.id.ll_item_app_tag_top, true)
            }
        }

    }

    private fun bindDownloadButton(dpnb: BmDetailProgressNewButton?, item: AppInfoEntity, downloadLayout: LinearLayout?) {
        // INVISIBLE keeps the layout's space, so a row without a package keeps the same height as
        // rows with a button.
        if (item.app == null || item.androidPackage == null) {
            downloadLayout?.visibility = View.INVISIBLE
            return
        }
        downloadLayout?.visibility = View.VISIBLE
        val info = DownloadInfo()
        info.listInfo = item.androidPackage
        info.appName = item.app?.name
        info.masterName = item.app?.masterName
        info.nameSuffix = item.app?.nameSuffix
        info.icon = item.app?.icon
        info.gameCornerMarkers = item.appCornerMarks?.joinToString(",") { it.cornerMarkUrl }
        // The app's startMode is used only when either AppConfig flag is set; otherwise it is 0.
        info.startMode = if ((AppConfig.isSplashShown || AppConfig.isModIconEnabled) && item.app != null) item.app?.startMode ?: 0 else 0
        info.categoryId = item.app?.categoryId ?: 0
        info.antiAddictionGameFlag = item.app?.antiAddictionGameFlag ?: 0
        // The sign is "4" when either speedMode or startMode equals AppConfig.layoutStyle, and "0"
        // otherwise.
        info.sign = if (item.app?.speedMode == AppConfig.layoutStyle || item.app?.startMode == AppConfig.layoutStyle) "4" else "0"
        info.secondPlay = item.app?.supportSecondPlay ?: 0
        info.needNetwork = item.appDetail?.outageNetworkStart ?: 0 //是否要联网启动
        info.overseasGame = item.appDetail?.needGoogleFramework ?: 0
        info.frameworkSign = item.appDetail?.frameworkSign ?: 0
        info.gameAgeAppropriate = item.app?.ageRating ?: 0
        info.sandboxLocalImport = item.appDetail?.sandboxLocalImport ?: 0 // 是否让沙盒支持本地导入
        info.openFloatBall = item.appDetail?.openFloatBall ?: 0
        val appInfo = AppDownloadUtils.buildAppInfoWithSpeed(info)
        // The source flag is set only when isSplashShown is true; the same rule is repeated in the
        // click handler.
        if (AppConfig.isSplashShown) {
            appInfo.downLoadSourceFlag = "gameListPage"
        }

        // The sandbox install state is passed to updateAppStatus so that status reflects installs
        // inside the sandbox as well.
        val sandboxInstalled = AbiUtils.isInstalledInSandbox(appInfo.apppackagename)
        GetAppListUtils.updateAppStatus(context, appInfo, sandboxInstalled)
        dpnb?.updateProgress(appInfo.progress)
        dpnb?.updateAppInfo(appInfo)
        dpnb?.setOnButtonListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Each click builds a fresh AppInfo from the same DownloadInfo and reads the
                // status again, so the action uses the current install state, not the state from
                // when the row was bound.
                val appInfo = AppDownloadUtils.buildAppInfoWithSpeed(info)
                if (AppConfig.isSplashShown) {
                    appInfo.downLoadSourceFlag = "gameListPage"
                }
                GetAppListUtils.updateAppStatus(context, appInfo, AbiUtils.isInstalledInSandbox(appInfo.apppackagename))
                // If the status says installed but the package is found neither on the device nor
                // in the sandbox, the code shows a toast, resets the status to 0 and posts an
                // AppInfoEvent so that listeners can refresh. No download starts in this case.
                if (appInfo.appstatus == 2) {
                    val appInstalled1 = AppInstallUtils.isInstalled(context, appInfo.apppackagename)
                    val sandboxInstalled1 = AbiUtils.isInstalledInSandbox(appInfo.apppackagename)
                    if (!appInstalled1 && !sandboxInstalled1) {
                        ToastUtils.showToast(context, "发现您已经卸载该应用，请重新安装")
                        appInfo.appstatus = 0
                        EventBus.getDefault().post(AppInfoEvent(appInfo))
                        return
                    }
                }
                // The listener is attached only through a non-null dpnb, so dpnb can be passed
                // here as non-null.
                handleDownloadAction(item, appInfo, dpnb)
            }
        })

    }

    /**
     * Passes the entity's own jumpUrl, not app.jumpUrl, together with the detail's allowlist.
     */
    private fun handleDownloadAction(item: AppInfoEntity, appInfo: AppInfo, dpnb: BmDetailProgressNewButton) {
        AppDownloadUtils.startDownloadWithMiniGame(context, appInfo, item.appDetail?.appAllowlist, dpnb, item.jumpUrl)
    }
}
