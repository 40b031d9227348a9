/*
 * Builds and shows the home page's newbie guide over the mod and bt tabs, for item providers that
 * extend this class. showGuide first has addHighlightGuide add the tab highlights to the mod page.
 * It then shows that page followed by the bt page, but only if the mod page has pages.
 */
package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider.base

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ConvertUtils
import com.torvenix.pellanix.basecommons.utils.MainAppUtils
import com.torvenix.pellanix.basecommons.weight.guild.NewbieGuide
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.HighlightOptions
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide

abstract class BaseMenuProvider<T> : BaseItemProvider<T>() {
    fun showGuide(pageMod: GuidePage, pageBt: GuidePage) {
        addHighlightGuide(pageMod)
        // The guide is shown only when pageMod's getPages() is non-null and non-empty after the
        // highlights are added. Otherwise nothing is displayed, and that includes pageBt.
        if (pageMod.getPages() != null && pageMod.getPages().size > 0) {
            // The provider's context must be an Activity, or this cast throws ClassCastException.
            NewbieGuide.with(context as Activity)
                    .setLabel("homepage")
                    .addGuidePage(pageMod)
                    .addGuidePage(pageBt)
                    .show()
        }
    }

    private fun addHighlightGuide(page: GuidePage) {
        // mod tab
        if (MainAppUtils.isShowModTab()) {
            // The mod tab highlight carries a relative guide that places view_guide_home_tab with
            // Gravity.BOTTOM and a 10dp offset, and its onLayoutInflated hook does nothing.
            val onTopOptions: HighlightOptions = HighlightOptions.Builder()
                    .setRelativeGuide(object : RelativeGuide(R.layout.view_guide_home_tab, Gravity.BOTTOM, ConvertUtils.dpToPxInt(context, 10f)) {
                        override fun onLayoutInflated(view: View, controller: Controller) {
                        }
                    }).build()
            val modView: View? = MainAppUtils.getModTabView()
            // A missing mod tab view skips the highlight, while the bt tab view below is passed
            // without a null check.
            if (modView != null) {
                page.addHighLight(modView, HighLight.Shape.ROUND_RECTANGLE, 12, 0, onTopOptions)
            }
        }

        if (MainAppUtils.isShowBtTab()) {
            // bt tab
            page.addHighLight(MainAppUtils.getBtTabView(), HighLight.Shape.ROUND_RECTANGLE, 12, ConvertUtils.dpToPxInt(context, 16f), null as RelativeGuide?)
            // The bt branch also sets the page's own layout, so it applies whenever the bt tab
            // shows, even when the mod tab is hidden.
            page.setLayoutRes(R.layout.view_guide_home_mod_tab)
        }
    }
}
