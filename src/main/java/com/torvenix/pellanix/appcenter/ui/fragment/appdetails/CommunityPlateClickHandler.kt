/*
 * A click handler that opens the section page for a community plate and then logs a tracking event
 * named after that plate.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.basecommons.bean.community.CommunityVoEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils

/**
 * 点击跳转到版块详情页
 */
class CommunityPlateClickHandler(
    private val communityVo: CommunityVoEntity,
    private val fragment: AppDetailsTailFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        val bundle = Bundle().apply {
            // The plate id goes in as a string under the sectionId key, so an id of 42 becomes
            // "42".
            putString("sectionId", communityVo.plateId.toString())
        }

        // The target activity is named by its full class name string rather than by a class
        // reference.
        ARouterUtils.navigate(bundle, "com.torvenix.community.ui.activity.SectionInformationActivity", fragment.context)

        // The event is logged after navigation has been requested, with the plate name as its
        // value.
        TrackUtils.onEvent(fragment.context, "游戏详情_进入版块", communityVo.plateName)
    }
}
