/*
 * Binds a home-page menu row laid out as a grid of image tiles, two per line. convert walks the
 * GridLayout's children in order and pairs child i with entry i of the row. bindMenuItem then
 * loads each tile's icon and sets its click handling.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.cardview.widget.CardView
import androidx.gridlayout.widget.GridLayout

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

/**
 * @desc 新首页-横排排版2 展示图标的个数为1行2个*n
 */
class MenuDoubleImgProvider : BaseItemProvider<HomeMultipleTypeModel?>() {

    override val itemViewType: Int
        get() = 208

    override val layoutId: Int
        get() = R.layout.bm_item_menu_hori_double_img

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        // Each grid child is expected to be a CardView whose first child is the ImageView; the
        // safe casts skip any cell that does not match.
        val cvParent = helper.getViewOrNull<GridLayout>(R.id.gl_container)
        item?.let {
            if (it.homeAppInfoDatas != null) {
                val dataCount = it.homeAppInfoDatas?.size ?: 0
                val childCount = cvParent?.childCount ?: 0
                for (i in 0 until childCount){
                    val cv = cvParent?.getChildAt(i) as? CardView
                    val img = cv?.getChildAt(0) as? ImageView
                    img?.let {
                        // Cells past the entry count hide only their image; the CardView keeps its
                        // visibility. With 4 cells and 3 entries, the fourth image is GONE.
                        if (i < dataCount) {
                            img.visibility = View.VISIBLE
                            val appInfoEntity = item.homeAppInfoDatas?.get(i)
                            appInfoEntity?.let {
                                bindMenuItem(img, it, item.statisticsType)
                            }
                        }else{
                            img.visibility = View.GONE
                        }
                    }

                }
            }
        }
    }

    /**
     * A click sends two tracking events: one labelled with the name under a shared menu tag, and
     * one whose tag is built from the name. It then jumps only when jumpUrl is non-null, passing
     * jumpType, name, title, dataId and filter. The icon is loaded at bind time, not on click.
     */
    fun bindMenuItem(view: ImageView, constEntity: BmHomeAppInfoEntity, type: String?) {
        view.setOnClickListener {
            TrackUtils.onEvent(context, "首页_横排menu", constEntity.name)
            TrackUtils.onEvent(context, "menu2_${constEntity.name}")

            if (constEntity.jumpUrl != null) {
                val bundle = Bundle()
                bundle.putInt("jumpType", constEntity.jumpType)
                bundle.putString("name", constEntity.name)
                bundle.putString("title", constEntity.name)
                bundle.putInt("manage_dataid", constEntity.dataId)
                bundle.putString("jump_common_list_filter", constEntity.filter)
                PageJumpUtil.jump(context, constEntity.jumpUrl, bundle)
            }
        }
        ImageLoader.loadImage(context,constEntity.icon,view)
    }

}
