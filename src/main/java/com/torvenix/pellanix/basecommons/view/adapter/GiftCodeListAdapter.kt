package com.torvenix.pellanix.basecommons.view.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.R

/**
 * The gift codes of a received gift pack, one per row; "复制" puts the row's code on the clipboard.
 */
class GiftCodeListAdapter(codes: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.views_item_gift_code, codes.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_gift_code, item)
        holder.getView<android.view.View>(R.id.tv_gift_code_copy).setOnClickListener {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("gift_code", item))
            Toast.makeText(context, R.string.views_copy_success, Toast.LENGTH_SHORT).show()
        }
    }
}
