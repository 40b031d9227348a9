package com.torvenix.pellanix.basecommons.weight.guild

import android.app.Activity
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage

/**
 * The first-run guide: pages of highlighted views shown one after another over an activity, each
 * label only once on a device.
 */
object NewbieGuide {

    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    class Builder(val activity: Activity) {
        var label: String = "default"
            private set
        val pages: MutableList<GuidePage> = ArrayList()

        /** The key under which the guide is recorded as shown. */
        fun setLabel(label: String): Builder = apply { this.label = label }

        fun addGuidePage(page: GuidePage): Builder = apply { pages.add(page) }

        fun show(): Controller = Controller(this).also { it.show() }
    }
}
