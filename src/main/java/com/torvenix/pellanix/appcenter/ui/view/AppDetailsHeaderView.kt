package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBinding

/**
 * The head of the game detail page (activity_app_details binds it as appDetailsHeadView): it holds
 * the view_app_details_header layout.
 */
class AppDetailsHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val headerBinding: ViewAppDetailsHeaderBinding? =
        ViewAppDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }
}
