package com.torvenix.pellanix.sandbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.bean.ArchiveAuditFileBean

/**
 * 我上传的存档的一行：标题、审核状态（0 审核中，1 已通过，其余未通过）与说明。
 */
class MyCloudFileShareAdapter :
    BaseQuickAdapter<ArchiveAuditFileBean.CloudArchiveShareVosBean, BaseViewHolder>(R.layout.item_my_cloud_file_share) {

    override fun convert(holder: BaseViewHolder, item: ArchiveAuditFileBean.CloudArchiveShareVosBean) {
        holder.setText(R.id.tv_my_share_title, item.title)
        holder.setText(R.id.tv_my_share_status, when (item.auditStatus) {
            0 -> R.string.sandbox2_share_auditing
            1 -> R.string.sandbox2_share_approved
            else -> R.string.sandbox2_share_rejected
        })
        holder.setText(R.id.tv_my_share_description, item.description)
    }
}
