/*
 * Registers item view type 721 in a multi-type list and inflates a fixed layout for it. convert
 * binds nothing, so the row shows only that layout.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel

class AdvEndModuleProvider : BaseItemProvider<HomeMultipleTypeModel?>() {
    override val layoutId: Int get() = R.layout.bm_item_type_default_empty

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {

    }

    override val itemViewType: Int get() = 721
}
