package com.torvenix.pellanix.basecommons.weight.guild.model

import android.view.View
import androidx.annotation.LayoutRes

/** One page of a guide: the highlighted views and an optional full-screen layout. */
class GuidePage {

    private val highLights: MutableList<HighLight> = ArrayList()

    @LayoutRes
    var layoutRes: Int = 0
        private set

    /** The dim colour around the highlights. */
    var backgroundColor: Int = 0xB2000000.toInt()

    /** A null view adds nothing. */
    fun addHighLight(view: View?, shape: HighLight.Shape, round: Int, padding: Int, options: HighlightOptions?): GuidePage {
        if (view != null) highLights.add(HighLight(view, shape, round, padding, options))
        return this
    }

    fun addHighLight(view: View?, shape: HighLight.Shape, round: Int, padding: Int, relativeGuide: RelativeGuide?): GuidePage =
        addHighLight(view, shape, round, padding, relativeGuide?.let { HighlightOptions.Builder().setRelativeGuide(it).build() })

    fun setLayoutRes(@LayoutRes layoutRes: Int): GuidePage {
        this.layoutRes = layoutRes
        return this
    }

    /** The page's highlights. */
    fun getPages(): List<HighLight> = highLights

    companion object {
        @JvmStatic
        fun newInstance(): GuidePage = GuidePage()
    }
}
