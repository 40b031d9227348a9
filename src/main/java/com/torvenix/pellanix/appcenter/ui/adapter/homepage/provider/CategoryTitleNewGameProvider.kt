/*
 * Binds a home-page row for upcoming games that can be booked: a title header that opens a further
 * list, and a fixed set of cards. Everything is read from the first of the row's entries. Its
 * leftTitle, jumpUrl and dataId drive the header, and its subList drives the cards. The cards are
 * CardView children already in the layout, so the number shown is capped by the layout's child
 * count and surplus cards are hidden.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.data.bean.homepage.HomeMultipleTypeModel
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.TrackUtils

/**
 * @desc 新游预约
 */
class CategoryTitleNewGameProvider : BaseItemProvider<HomeMultipleTypeModel?>() {


    override val itemViewType: Int
        get() = 1429

    override val layoutId: Int
        get() = R.layout.bm_item_category_title_new_game_container

    override fun convert(helper: BaseViewHolder, item: HomeMultipleTypeModel?) {
        item?.let {
            // An absent or empty entry list hides the whole row; VISIBLE is set again below
            // because a recycled view may have been hidden by an earlier bind.
            if (item.homeAppInfoDatas == null || item.homeAppInfoDatas?.size!! <= 0) {
                helper.itemView.visibility = View.GONE
                return
            }
            helper.itemView.visibility = View.VISIBLE

            val title = item.homeAppInfoDatas?.get(0)?.leftTitle
            // An empty title is written as an empty string so a recycled view does not keep an
            // older title.
            if (!TextUtils.isEmpty(title)) {
                helper.setText(R.id.tv_home_template_title, title)
            } else {
                helper.setText(R.id.tv_home_template_title, "")
            }
            val btnOpenOthers = helper.getViewOrNull<LinearLayout>(R.id.ll_home_template_title_container)
            // The listener captures this bind's item and title, so each click uses the data of the
            // row it was created for.
            btnOpenOthers?.setOnClickListener {
                val target = item.homeAppInfoDatas?.get(0)?.jumpUrl
                val dataId = item.homeAppInfoDatas?.get(0)?.dataId
                // The more-click event is sent only when the title is non-null.
                title?.also {
                    TrackUtils.onEvent(context, item.statisticsType + "_更多", it)
                }
                val bundle = Bundle()
                bundle.putString("title", title)
                // manage_dataid is added only when dataId exists, converted with toInt() for the
                // Int extra.
                if (dataId != null) {
                    bundle.putInt("manage_dataid", dataId.toInt())
                }
                PageJumpUtil.jump(context, target, bundle)
            }

            val recycler = helper.getViewOrNull<LinearLayout>(R.id.ll_category_hori_with_img_container)
            val newAppSubList = item.homeAppInfoDatas?.get(0)?.subList
            // A null subList leaves every card as it was from the previous bind.
            if (newAppSubList != null) {
                val dataCount = newAppSubList.size

                val childCount = recycler?.childCount ?: 0
                // Card i shows subList entry i. With 3 cards and 2 entries, cards 0 and 1 are
                // filled and card 2 is hidden; entries beyond the card count are not shown.
                for (i in 0 until childCount) {
                    val cv = recycler?.getChildAt(i) as CardView
                    if (i < dataCount) {
                        cv.visibility = View.VISIBLE

                        val bgIv = cv.findViewById<ImageView>(R.id.iv_category_hori_with_img_container_bg)
                        val gameIconIv = cv.findViewById<ImageView>(R.id.iv_category_hori_with_img_game_icon)
                        val gameNameTv = cv.findViewById<TextView>(R.id.tv_category_hori_with_img_game_name)
                        val gameDateTv = cv.findViewById<TextView>(R.id.tv_category_hori_with_img_game_date)

                        val newAppSubscription = newAppSubList[i].newAppSubscription
                        // The booking date line appears only for a subscription with a non-empty
                        // endTime, prefixed by the booking label.
                        if (newAppSubscription != null && !TextUtils.isEmpty(newAppSubscription.endTime)) {
                            gameDateTv.text = "预约 " + newAppSubscription.endTime
                            gameDateTv.visibility = View.VISIBLE
                        } else {
                            gameDateTv.visibility = View.GONE
                        }

                        val appInfoEntity = newAppSubList[i].app
                        // When the entry has no app, only the default promote background is loaded
                        // for this card.
                        appInfoEntity?.also {
                            gameNameTv.text = it.name
                            ImageLoader.loadImage(context, it.icon, gameIconIv, 4)
                            val appPromoteImages = newAppSubList[i].appPromoteImages
                            // The background is the first promote image, with the default promote
                            // drawable as its placeholder, or that drawable alone when there are
                            // no promote images.
                            if (appPromoteImages != null && appPromoteImages.isNotEmpty()) {
                                val promoteImage = appPromoteImages[0].promoteImage
                                ImageLoader.loadImageWithPlaceholder(context, promoteImage, bgIv, R.drawable.default_icon_promote)
                            } else {
                                ImageLoader.loadResourceImage(context, R.drawable.default_icon_promote, bgIv)
                            }
                            // Tapping a card records the detail event when the name is non-null,
                            // then opens the app's jumpUrl with its id passed as a string under
                            // appId.
                            cv.setOnClickListener { view ->
                               (it.name)?.also {
                                    TrackUtils.onEvent(context, item.statisticsType + "_进入应用详情", it)
                                }
                                val bundle = Bundle()
                                bundle.putString("appId", "${it.id}")
                                PageJumpUtil.jump(context, it.jumpUrl, bundle)
                            }
                        } ?: ImageLoader.loadResourceImage(context, R.drawable.default_icon_promote, bgIv)
                    } else {
                        cv.visibility = View.GONE
                    }
                }
            }
        }
    }


}
