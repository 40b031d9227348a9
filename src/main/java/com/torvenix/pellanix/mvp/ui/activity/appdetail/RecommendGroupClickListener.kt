/*
 * Handles a tap on a recommendation group from the app detail activity. Groups flagged more open
 * the BmMoreActivity screen through ARouterUtils with the group id. Other groups instead get a
 * debounced click handler on the similar-games ad layout, which opens another detail activity for
 * the first recommended app and logs a tracking event.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.basecommons.bean.RecommendGroupEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

internal class RecommendGroupClickListener(
    private val recommend: RecommendGroupEntity,
    private val activity: BmAppDetailActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (recommend.more) {
            val bundle = Bundle().apply {
                putString("title", "同类游戏推荐")
                // The group id is passed under manage_dataid, and jump_recommend_group_list is set
                // to true alongside it.
                putInt("manage_dataid", recommend.recommendGroupId)
                putBoolean("jump_recommend_group_list", true)
            }
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity", activity)
        } else {
            // This tap only installs the listener and does not navigate, so the jump waits for a
            // later tap on customAdLayout; a null binding or layout leaves no listener set.
            activity.binding?.includeSimilarGames?.customAdLayout
                ?.setDebouncedClickListener {
                    activity.startActivity(
                        Intent(activity, BmAppDetailActivity::class.java)
                            .putExtra(
                                "appId",
                                recommend.recommendAppList?.firstOrNull()?.appId.toString()
                            )
                    )
                    TrackUtils.onEvent(
                        activity, "游戏详情页_定制广告查看",
                        recommend.recommendAppList?.firstOrNull()?.masterName
                    )
                }
        }
    }
}
