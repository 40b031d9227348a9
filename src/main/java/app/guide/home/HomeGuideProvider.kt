/*
 * Base for list item providers that show the home page's first-run guide over the home and mod tab
 * views that GuideSettings supplies. showGuide first adds highlights to the mod page according to
 * the GuideSettings flags. It then shows that page, followed by a second page, only if at least
 * one highlight was added. The provider's context must be an Activity for the guide to show.
 */
package app.guide.home

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide
import app.mobile.core.commons.util.DisplayUtils
import app.mobile.core.commons.util.GuideSettings
import app.mobile.core.commons.widget.guide.GuideManager
import app.mobile.core.commons.widget.guide.controller.GuideController
import app.mobile.core.commons.widget.guide.model.GuideConfig
import app.mobile.core.commons.widget.guide.model.GuidePage

abstract class HomeGuideProvider<T> : BaseItemProvider<T>(){

    /**
     * pageBt is shown as the second page only when pageMod ends up with highlights; otherwise
     * neither page appears.
     */
    fun showGuide(pageMod: GuidePage, pageBt: GuidePage) {

        addHighlights(pageMod)

        if(pageMod.getHighLights() != null && pageMod.getHighLights().size > 0){
            GuideManager.with(context as Activity)
                .setLabel("homepage")
                .addGuidePage(pageMod)
                .addGuidePage(pageBt)
                .show()
        }
    }

    private fun addHighlights(pageMod: GuidePage){
        // The home tab highlight is added only when GuideSettings returns a view. Its layout is
        // placed below the tab, offset by 10dp converted to pixels.
        if(GuideSettings.isShowHomeTabGuide()){
            val tabCfg = GuideConfig.GuideConfigBuilder()
                .setRelativeGuide(TabGuideConfig(R.layout.view_guide_home_tab, DisplayUtils.dpToPx(context, 10f)))
                .build()

            GuideSettings.getHomeTabView()?.let {
                pageMod.addHighLightWithOptions(it, HighLight.Shape.ROUND_RECTANGLE, 12, 0, tabCfg)
            }
        }

        if(GuideSettings.isShowModTabGuide()){
            // The mod tab highlight takes a 16dp value and no relative guide, and this branch also
            // sets pageMod's own layout.
            pageMod.addHighLight(GuideSettings.getModTabView(), HighLight.Shape.ROUND_RECTANGLE, 12, DisplayUtils.dpToPx(context,16f), null )
            pageMod.setLayoutRes(R.layout.view_guide_home_mod_tab)
        }
    }

    /**
     * Places the given layout below the highlight, using Gravity.BOTTOM, shifted by offset pixels.
     */
    class TabGuideConfig (@LayoutRes layoutRes: Int, offset:Int) : RelativeGuide(layoutRes, Gravity.BOTTOM, offset) {

        override fun onLayoutInflated(view: View, controller: GuideController) {
            // the tab guide layout needs no further setup
        }
    }
}
