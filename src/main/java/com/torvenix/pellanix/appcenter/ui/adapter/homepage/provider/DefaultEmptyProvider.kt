/*
 * Supplies the row for home entries of view type 1200, which shows only the static
 * bm_item_type_default_empty layout.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel

class DefaultEmptyProvider: BaseItemProvider<HomeMultipleTypeModel?>() {
    /**
     * No item data is bound here, so every such row looks the same.
     */
    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
    }

    override val itemViewType: Int
        get() = 1200

    override val layoutId: Int
        get() = R.layout.bm_item_type_default_empty
}
