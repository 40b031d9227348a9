package com.torvenix.upcloud.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.upcloud.R
import com.torvenix.upcloud.bean.WebDiskInfoBean

/**
 * The rows of one web-disk list (its type as MyWebDiskFragment's TYPE_*): a file's icon, name,
 * size and version; in edit mode its edit and delete buttons; a failed file's edit button; a
 * shared file's link and word command to copy and its quote to the community.
 */
class MyWebDiskCommonAdapter(private val type: Int) :
    BaseQuickAdapter<WebDiskInfoBean, BaseViewHolder>(R.layout.item_my_web_disk), LoadMoreModule {

    /** The edit and delete buttons show on every row. */
    var isEditMode = false

    override fun convert(holder: BaseViewHolder, item: WebDiskInfoBean) {
        ImageLoader.loadImage(context, item.icon, holder.getView(R.id.iv_app_icon))
        holder.setText(R.id.tv_app_name, item.name)
        holder.setText(R.id.tv_app_size, listOfNotNull(item.sizeStr, item.versionName?.let { "V$it" }).joinToString("  "))
        holder.setGone(R.id.iv_edit, !isEditMode || type == TYPE_FAILED)
        holder.setGone(R.id.iv_delect, !isEditMode)
        holder.setGone(R.id.app_edit, type != TYPE_FAILED)
        val shared = type == TYPE_MAIN || type == TYPE_SHARED
        holder.setGone(R.id.copy_url, !shared || TextUtils.isEmpty(item.shareUrl))
        holder.setGone(R.id.tv_copy_command, !shared || TextUtils.isEmpty(item.wordCommand))
        // A word-command share (authStatus 2) quotes its command, any other its game.
        holder.setGone(R.id.tv_share_community, !shared || item.authStatus == 2)
        holder.setGone(R.id.tv_share_community_two, !shared || item.authStatus != 2)
    }

    /** The download engine removed the file's app: its row is drawn again. */
    fun removeApp(info: AppInfo?) = refreshRowOf(info)

    /** The download engine reports progress for the file's app: its row is drawn again. */
    fun updateProgress(info: AppInfo?) = refreshRowOf(info)

    private fun refreshRowOf(info: AppInfo?) {
        if (info == null) return
        val position = data.indexOfFirst { it.sourceAppId != 0L && it.sourceAppId == info.appid }
        if (position >= 0) notifyItemChanged(position + headerLayoutCount)
    }

    private companion object {
        const val TYPE_MAIN = 0
        const val TYPE_FAILED = 2
        const val TYPE_SHARED = 4
    }
}
