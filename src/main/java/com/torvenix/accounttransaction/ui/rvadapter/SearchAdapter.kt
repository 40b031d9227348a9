/*
 * Binds search results into rows with an alphabetical section header, a name with the keyword
 * highlighted, and an icon. A row shows the header only when it is the first row whose upper-cased
 * initial matches its own, found by scanning data in getPositionForSection. setKeyword only stores
 * the text, so rows already bound keep their old highlight until rebound.
 */
package com.torvenix.accounttransaction.ui.rvadapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.accounttransaction.bean.AtSearchEntity
import com.torvenix.pellanix.accounttransaction.R
import com.torvenix.pellanix.basecommons.utils.ImageLoader

import java.util.Locale

import com.chad.library.adapter.base.module.LoadMoreModule

class SearchAdapter : BaseQuickAdapter<AtSearchEntity, BaseViewHolder>(R.layout.adapter_item_search), LoadMoreModule{
    private var keyword:String? = null
    override fun convert(holder: BaseViewHolder, item: AtSearchEntity) {
        val position = data.indexOf(item)
        // The section is the char code of the upper-cased first letter, e.g. "abc" gives the code
        // of 'A'. Null or empty letters give -1, which never equals a real row's position, so such
        // rows get no header.
        val section = item.letters?.uppercase(Locale.getDefault())?.getOrNull(0)?.code ?: -1
        if (position == getPositionForSection(section)) {
            holder.setGone(R.id.item_app_tag_llt, false)
                .setText(R.id.item_app_tag, item.letters)
        } else {
            holder.setGone(R.id.item_app_tag_llt, true)
        }
        val textView = holder.getView<TextView>(R.id.item_app_name)
        if (!TextUtils.isEmpty(keyword)) {
            val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.main_color))
            val spannableStringBuilder = SpannableStringBuilder(item.appName)
            // Matching is case-sensitive and only the first occurrence is coloured; e.g. keyword
            // "ab" in "Cabab" colours indices 1 up to 3.
            val indexOf = item.appName?.indexOf(keyword ?: "", ignoreCase = false) ?: -1
            if (indexOf != -1) {
                spannableStringBuilder.setSpan(
                    foregroundColorSpan,
                    indexOf,
                    indexOf + (keyword?.length ?: 0),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannableStringBuilder
            } else {
                textView.text = item.appName
            }
        } else {
            textView.text = item.appName
        }
        ImageLoader.loadImage(context, item.icon, holder.getViewOrNull<View>(R.id.item_app_icon) as ImageView, 10, R.drawable.default_icon);
    }
    /**
     * Unlike convert, this reads the first character without upper-casing; position must be a
     * valid data index.
     */
    fun getFirstLetter(position: Int): Int {
        val letters = data[position].letters ?: ""
        return if (letters.isNotEmpty()) letters[0].code else -1
    }
    /**
     * 根据拼音首字母，获取位置
     */
    fun getPositionForSection(section: Int): Int {
        // Only data rows are scanned, so headers and footers are skipped. Initials are
        // upper-cased with the default locale. The first match wins, and no match gives -1.
        for (i in data.indices) {
            val letters = data[i].letters
            val sortStr = letters?.uppercase(Locale.getDefault())?.getOrNull( 0)
            if (sortStr?.code == section) {
                return i
            }
        }
        return -1
    }
    fun setKeyword(text: String?) {
        keyword = text
    }
}
