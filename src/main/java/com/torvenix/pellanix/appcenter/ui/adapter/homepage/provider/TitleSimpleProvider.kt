/*
 * Shows a section title taken from the first app entry of the row, and opens that entry's target
 * when the row is tapped. convert forces the title views visible and sets the text. onClick reads
 * the same first entry and passes its title, data id and filter to PageJumpUtil in a Bundle.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

class TitleSimpleProvider: BaseItemProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int
        get() = 513

    override val layoutId: Int
        get() = R.layout.bm_item_title_with_jump_type

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        helper.apply {
            // setGone with false makes these views visible again, undoing any hiding left on a
            // recycled holder.
            setGone(R.id.view_title_with_jump_type, false)
            setGone(R.id.tv_title_with_jump_type_name, false)
            setGone(R.id.view_title_with_jump_type_more, false)
            bindTitleText(helper,item)
        }
    }

    override fun onClick(helper: BaseViewHolder, view: View, data: HomeMultipleTypeModel?, position: Int) {
        val infoList = data?.homeAppInfoDatas
        // Only the first entry of homeAppInfoDatas drives the click; a null or empty list makes
        // the tap do nothing.
        val homeAppInfoEntity = if (data != null && infoList != null && infoList.isNotEmpty()) {
            infoList[0]
        } else null
        if (homeAppInfoEntity != null) {
            val leftTitle = homeAppInfoEntity.leftTitle
            if (null != leftTitle) {
                TrackUtils.onEvent(context, data?.statisticsType + "_更多", leftTitle)
            }
            val bundle = Bundle()
            bundle.putString(
                    "title",
                    homeAppInfoEntity.leftTitle
            )
            // The target page receives the entry's dataId and filter under these keys, alongside
            // the title.
            bundle.putInt(
                    "manage_dataid",
                    homeAppInfoEntity.dataId
            )
            bundle.putString(
                    "jump_common_list_filter",
                    homeAppInfoEntity.filter
            )
            PageJumpUtil.jump(context, homeAppInfoEntity.jumpUrl, bundle)
        }
    }


    private fun bindTitleText(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        // With no first entry the method returns early, and the text view keeps whatever it held
        // before.
        val homeAppInfoEntity = item?.homeAppInfoDatas?.getOrNull(0) ?: return
        helper.setText(R.id.tv_title_with_jump_type_name, homeAppInfoEntity.leftTitle)
    }
}
