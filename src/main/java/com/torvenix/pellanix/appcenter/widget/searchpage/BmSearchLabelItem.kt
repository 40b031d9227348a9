package com.torvenix.pellanix.appcenter.widget.searchpage

import android.content.Context
import com.torvenix.pellanix.appcenter.R

/**
 * The label over search results that came from a tag or topic (the result's searchDataName):
 * "tag: name", in the mvp search page's label view; a tap on it (set by the list) searches the
 * keyword across all games.
 */
class BmSearchLabelItem(context: Context?) : com.torvenix.pellanix.mvp.ui.view.item.searchpage.BmSearchLabelItem(context) {

    /** [keyWord] is the searched word the label stands under; [dataType] names the kind of block. */
    fun bind(searchDataName: String?, keyWord: String?, dataType: Int) {
        val kind = when (dataType) {
            4 -> "品类"
            5 -> "IP合集"
            6 -> "安利墙"
            else -> "标签"
        }
        setTvLabel(context.getString(R.string.search_label_format, kind, searchDataName ?: ""))
    }
}
