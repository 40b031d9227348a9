package com.torvenix.community.ui.adapter.provider

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.community.R
import com.torvenix.community.bean.CommunityMultipleTypeModel
import com.torvenix.community.ui.activity.SectionInformationActivity
import com.torvenix.community.ui.adapter.ColumnAdapter

/** The community home sections, four a row; a tap opens the section's details. */
class ColumnProvider : BaseItemProvider<CommunityMultipleTypeModel?>() {
    override val itemViewType: Int get() = 400
    override val layoutId: Int get() = R.layout.item_community_column

    override fun convert(helper: BaseViewHolder, item: CommunityMultipleTypeModel?) {
        val columnAdapter = ColumnAdapter()
        columnAdapter.setOnItemClickListener { _, _, position ->
            SectionInformationActivity.startActivity(context, columnAdapter.getItem(position).id.toString())
        }
        helper.getView<RecyclerView>(R.id.rv_community_column).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = columnAdapter
        }
        columnAdapter.setList(item?.plates)
    }
}
