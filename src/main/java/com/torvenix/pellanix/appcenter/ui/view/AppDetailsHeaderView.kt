package com.torvenix.pellanix.appcenter.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torvenix.pellanix.appcenter.databinding.ViewAppDetailsHeaderBinding
import com.torvenix.pellanix.basecommons.bean.AppEntity

/**
 * The head of the game detail page (activity_app_details binds it as appDetailsHeadView): it holds
 * the view_app_details_header layout, the game's icon, name and one-line summary.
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

    /** Shows the game: its icon, its full name (masterName, else name) and summary. */
    fun setApp(app: AppEntity) {
        val binding = headerBinding ?: return
        binding.ivAppDetailIcon.setIconImage(app.icon)
        binding.tvAppDetailName.text = app.masterName ?: app.name
        binding.tvAppDetailSummary.text = app.summary
    }
}
