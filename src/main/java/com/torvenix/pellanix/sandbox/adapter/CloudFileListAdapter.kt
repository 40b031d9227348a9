package com.torvenix.pellanix.sandbox.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pellanix.basecommonlib.ImageLoader.BmImageLoader
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean

/**
 * 游戏存档列表的行：玩家分享的一份存档（截图、标题、说明、分享人）与它的下载按钮。
 */
class CloudFileListAdapter :
    BaseQuickAdapter<ArchiveAuditFileBean.CloudArchiveShareVosBean, BaseViewHolder>(R.layout.item_cloud_file_list) {

    /** The share id of the archive the opener pointed at ("tag_highlight_archive_id"); its row is shaded. */
    var highlightId: String? = null

    init {
        addChildClickViewIds(R.id.tv_cloud_file_down)
    }

    override fun convert(holder: BaseViewHolder, item: ArchiveAuditFileBean.CloudArchiveShareVosBean) {
        BmImageLoader.displayRoundImage(context, item.archiveShareScreenshotsUrl, holder.getView<ImageView>(R.id.iv_cloud_screenshot), 6)
        holder.setText(R.id.tv_cloud_title, item.title)
        holder.setText(R.id.tv_cloud_description, item.description)
        holder.setText(R.id.tv_cloud_user, item.nickname)
        holder.itemView.setBackgroundResource(if (item.shareId.toString() == highlightId) R.color.color_f4f4f4 else 0)
    }
}
