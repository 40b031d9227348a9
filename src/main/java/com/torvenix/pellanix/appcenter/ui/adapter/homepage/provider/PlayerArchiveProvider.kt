/*
 * Binds one home-page row that shows a title bar and a fixed set of player-archive cards. convert
 * hides the whole archive container when the model has no app infos. Otherwise it binds the title
 * through bindTitle and walks the container's pre-inflated children, filling one card per entity
 * and hiding any extra cards. bindArchiveItem fills the app and shared-archive fields and sets a
 * click handler that tracks the tap, builds a Bundle and opens the entity's jump URL.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrebex.externalopen.UserBaseDatas
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmPlayerArchiveItem
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.download.bean.ObjectUtils

/**
 * Description:玩家存档提供者
 */
class PlayerArchiveProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * The multi-type adapter sends models to this provider by this value, so no other provider on
     * the same adapter may use it.
     */
    override val itemViewType: Int get() = 1900

    override val layoutId: Int get() = R.layout.item_player_archive

    override fun convert(holder: BaseViewHolder, data: HomeMultipleTypeModel?) {
        //游戏信息
        val infos = data?.homeAppInfoDatas
        if (data != null && infos != null && infos.size > 0) {
            holder.setGone(R.id.archive_layout, false)

            //标题
            bindTitle(holder, data)
            //存档布局
            val archiveLayout: LinearLayout? = holder.getViewOrNull(R.id.archive_layout)
            val infoSize = infos.size
            // The number of cards comes from the layout's children, not from the data: with 3
            // children and 2 infos, cards 0 and 1 are shown and card 2 is gone; with 5 infos, only
            // the first 3 are shown.
            val itemCount = archiveLayout?.childCount ?: 0
            for (i in 0 until itemCount) {
                // The cast requires every child of archive_layout to be a BmPlayerArchiveItem.
                val item = archiveLayout?.getChildAt(i) as BmPlayerArchiveItem
                if (i < infoSize) {
                    item.visibility = View.VISIBLE
                    val entity: BmHomeAppInfoEntity? = infos[i]
                    if (entity != null) {
                        bindArchiveItem(item, entity, data.statisticsType)
                    }
                } else {
                    item.visibility = View.GONE
                }
            }
        } else {
            holder.setGone(R.id.archive_layout, true)
        }
    }

    fun bindArchiveItem(
        archiveItem: BmPlayerArchiveItem,
        appInfo: BmHomeAppInfoEntity,
        statisticsType: String?
    ) {
        if (ObjectUtils.isNotNull(appInfo.appInfo)) {
            if (ObjectUtils.isNotNull(appInfo.appInfo?.app)) {
                archiveItem.setGameIcon(appInfo.appInfo?.app?.icon)
                archiveItem.setGameName(appInfo.appInfo?.app?.name)
                //跳转详情
                archiveItem.setOnClickListener {
                    appInfo.appInfo?.app?.name?.let { appName ->
                        TrackUtils.onEvent(context, "$statisticsType-进入存档详情", appName)
                    }
                    val bundle = Bundle().apply {
                        // A missing app id is sent as 0, and the Long id is narrowed to Int.
                        putInt("tag_app_id", (appInfo.appInfo?.app?.id ?: 0).toInt())
                        putString("tag_app_name", appInfo.appInfo?.app?.name)
                        if (appInfo.archiveShareVo != null) {
                            putString("tag_highlight_archive_id", appInfo.archiveShareVo?.shareId.toString())
                            //分享存档ID
                            putLong("shareArchiveId", (appInfo.archiveShareVo?.shareId ?: 0).toLong())
                        }
                        if (ObjectUtils.isNotNull(appInfo.appInfo?.androidPackage)) {
                            putString(
                                    "packageName",
                                    appInfo.appInfo?.androidPackage?.packageName
                            )
                        }
                    }
                    // 按跳转地址打开页面
                    PageJumpUtil.jump(context, appInfo.jumpUrl, bundle)
                    // The report is made after the jump has been started, with the app id turned
                    // into a String.
                    UserBaseDatas.getInstance().reportBanner(context, "", statisticsType, appInfo.appInfo?.app?.id.toString(), appInfo.appInfo?.app?.name)
                }

            }
        }
        // Clears the icon, name and click handler when there is no app, so a reused card keeps
        // neither the old data nor a handler that opens the wrong page.
        if (!ObjectUtils.isNotNull(appInfo.appInfo?.app)) {
            archiveItem.setGameIcon(null)
            archiveItem.setGameName(null)
            archiveItem.setOnClickListener(null)
        }
        // The archive fields are written only when share data exists.
        if (ObjectUtils.isNotNull(appInfo.archiveShareVo)){
            archiveItem.setCloudArchiveName(appInfo.archiveShareVo?.title)
            appInfo.archiveShareVo?.let { archiveItem.setDegreeOfHeat(it.archiveHeat) }
            archiveItem.setArchiveInstructions(appInfo.archiveShareVo?.description)
            archiveItem.setUserName(appInfo.archiveShareVo?.nickname)
            archiveItem.setFileTime(appInfo.archiveShareVo?.shareDate)
            archiveItem.setUserIcon(appInfo.archiveShareVo?.avatar)
            archiveItem.setArchiveScreenshot(appInfo.archiveShareVo?.archiveShareScreenshotsUrl)
        }
    }

    private fun bindTitle(holder: BaseViewHolder, model: HomeMultipleTypeModel) {
        val titleLayout = holder.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
        // The title bar is shown only when there is at least one title entry, and only the first
        // entry is used.
        if (model.title != null && model.title?.data != null && model.title?.data?.size!! > 0) {
            titleLayout?.visibility = View.VISIBLE
            val leftTitle = model.title?.data?.get(0)?.leftTitle
            if (!TextUtils.isEmpty(leftTitle)) {
                holder.setText(R.id.tv_home_template_title, leftTitle)
            } else {
                // Writes empty text so a reused view does not keep the title from an earlier row.
                holder.setText(R.id.tv_home_template_title, "")
            }
            // leftTitle is captured when the row is bound, while jumpUrl is read from the model
            // when the title is clicked.
            titleLayout?.setOnClickListener {
                val jumpUrl = model.title?.data?.get(0)?.jumpUrl
                // 埋点
                leftTitle?.let { titleText ->
                    TrackUtils.onEvent(context, "${model.statisticsType}-更多", titleText)
                }
                PageJumpUtil.jump(context, jumpUrl, null)
            }
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout.
            titleLayout?.visibility = View.INVISIBLE
        }
    }
}
