package com.torvenix.pellanix.appcenter.ui.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs

/**
 * The codes the user's child users got for a gift (gift detail page): one row per code with a
 * copy button; a copy shows the gift's [remark] (how to use the code) under the code.
 */
class GiftDetailsTrumpetAdapter(
    data: MutableList<GiftDetailsEntity.ChildUserCdkListEntity>?,
    private val remark: String
) : BaseQuickAdapter<GiftDetailsEntity.ChildUserCdkListEntity, BaseViewHolder>(R.layout.views_item_gift_code, data) {

    init {
        addChildClickViewIds(R.id.tv_gift_code_copy)
        setOnItemChildClickListener { _, view, position ->
            val cdk = getItem(position).cdk ?: return@setOnItemChildClickListener
            val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("text", cdk))
            BmDialogs.showWarningDialog(
                view.context, view.context.getString(R.string.gift_code_copy_success),
                if (remark.isEmpty()) cdk else "$cdk\n$remark", null
            ).show()
        }
    }

    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity.ChildUserCdkListEntity) {
        holder.setText(R.id.tv_gift_code, item.cdk)
    }
}
