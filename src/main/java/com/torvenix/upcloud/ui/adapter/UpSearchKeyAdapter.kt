package com.torvenix.upcloud.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo
import com.torvenix.upcloud.R

/**
 * The suggestions for a typed keyword on the UP search page; each occurrence of the keyword in a
 * suggestion is shown in the theme colour.
 */
class UpSearchKeyAdapter : BaseQuickAdapter<FuzzySearchInfo, BaseViewHolder>(R.layout.item_up_search_key) {

    private var keyWord: String? = null

    fun setKeyWord(keyWord: String?) {
        this.keyWord = keyWord
    }

    override fun convert(holder: BaseViewHolder, item: FuzzySearchInfo) {
        val name = item.name ?: ""
        val text = SpannableString(name)
        val key = keyWord
        if (!key.isNullOrEmpty()) {
            var start = name.indexOf(key, ignoreCase = true)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(Color.parseColor("#00B88D")), start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = name.indexOf(key, start + key.length, ignoreCase = true)
            }
        }
        holder.setText(R.id.tv_up_search_key, text)
    }
}
