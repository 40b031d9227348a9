package com.torvenix.community.ui.adapter.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityMultipleTypeModel

/** The community home row that says there are no posts yet (also any row of an unknown style). */
class DefaultProvider : BaseItemProvider<CommunityMultipleTypeModel?>() {
    override val itemViewType: Int get() = 100
    override val layoutId: Int get() = R.layout.item_community_default_empty

    override fun convert(helper: BaseViewHolder, item: CommunityMultipleTypeModel?) {
        helper.setText(R.id.tv_community_empty, R.string.community_no_post)
    }
}
