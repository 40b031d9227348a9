/*
 * Binds a home-page list row of view type 501 that shows a three-part title taken from the first
 * app-info entry of the row's model. The title's right-side click records a tracking event and
 * opens that entry's jump target, passing the title, data id and filter in a Bundle. convert shows
 * the title view first, then bindTitle fills it; nothing is bound when the model's list is null or
 * empty.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.mvp.ui.view.BmHomepageTitleView
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

/**
 * @类描述: 背景放大的标题
 *
 */
class TitleBgEnlargeProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    /**
     * The adapter sends rows whose item type is 501 to this provider.
     */
    override val itemViewType: Int get() {
        return 501
    }

    override val layoutId: Int get() {
        return R.layout.home_title_item
    }

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        // Passing false to setGone shows the view, whatever state a reused holder left it in.
        helper.setGone(R.id.id_iv_homepageVertical_titleview,false)
        bindTitle(helper, item)
    }

    private fun bindTitle(holder: BaseViewHolder, model: HomeMultipleTypeModel?) {
        val titleView = holder.getViewOrNull<BmHomepageTitleView>(R.id.id_iv_homepageVertical_titleview)
        val rightEntity: BmHomeAppInfoEntity?
        if (model?.homeAppInfoDatas != null && (model.homeAppInfoDatas?.size ?: 0) > 0) {
            rightEntity = model.homeAppInfoDatas?.get(0)
            if (titleView != null && rightEntity != null) {
                titleView.setText(rightEntity.leftTitle, rightEntity.middleTitle, rightEntity.rightTitle)
                titleView.setRightTitleClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val leftText = rightEntity.leftTitle
                        // Tracking is skipped when leftTitle is null; a statisticsType of "X"
                        // gives the event name "X-更多".
                        leftText?.let {
                            TrackUtils.onEvent(context, "${model.statisticsType}-更多", it)
                        }
                        val commParamJump = Bundle()
                        commParamJump.putString("title", rightEntity.leftTitle)
                        // The data id is stored as an Int.
                        commParamJump.putInt("manage_dataid", rightEntity.dataId)
                        commParamJump.putString("jump_common_list_filter", rightEntity.filter)
                        /**区分跳转*/
                        PageJumpUtil.jump(context, rightEntity.jumpUrl, commParamJump)
                    }
                })
            }
        }
    }
}
