package com.torvenix.pellanix.basecommons.weight.guild.model

import android.view.View
import androidx.annotation.LayoutRes
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller

/**
 * A layout placed beside a highlight: on the side [gravity] names (Gravity.LEFT/TOP/RIGHT/BOTTOM)
 * and [padding] pixels away from it.
 */
open class RelativeGuide(@LayoutRes val layout: Int, val gravity: Int, val padding: Int) {

    /** Called once the layout is inflated and placed. */
    open fun onLayoutInflated(view: View, controller: Controller) {}
}
