package com.torvenix.pellanix.appcenter.ui.view.modappinfo

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.view.BmRoundCardImageView
import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * The game block of a list row (search results, version history, common lists, the zero- and
 * one-yuan lists): icon with corner marks, name and suffix, a line of tags and size, and a
 * one-line summary. [setPriorityDisplay] puts the summary first and drops the tag line.
 */
class BmAppInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon: BmRoundCardImageView?
    private val name: TextView?
    private val label: TextView?
    private val tags: TextView?
    private val summary: TextView?
    private var priorityDisplay = false

    init {
        inflate(context, R.layout.bm_view_app_info_item, this)
        icon = findViewById(R.id.img_parent_layout)
        name = findViewById(R.id.tv_app_info_name)
        label = findViewById(R.id.tv_app_info_label)
        tags = findViewById(R.id.tv_app_info_tags)
        summary = findViewById(R.id.tv_app_info_summary)
    }

    fun setPriorityDisplay(priority: Boolean) {
        priorityDisplay = priority
    }

    /**
     * Shows [entity]'s game; an H5 game has no package, so its tag line carries no size. The
     * master name is shown when the game has one, else the name.
     */
    @JvmOverloads
    fun bindData(entity: AppInfoEntity?, isH5: Boolean = false) {
        val app = entity?.app
        icon?.setIconImage(app?.icon ?: entity?.icon)
        icon?.setTagImage(entity?.appCornerMarks)
        name?.text = if (!TextUtils.isEmpty(app?.masterName)) app?.masterName else app?.name
        label?.text = app?.nameSuffix
        label?.visibility = if (TextUtils.isEmpty(app?.nameSuffix)) View.GONE else View.VISIBLE
        val parts = ArrayList<String>()
        entity?.tags?.mapNotNullTo(parts) { it.name?.takeIf { n -> n.isNotEmpty() } }
        val size = entity?.androidPackage?.sizeStr
        if (!isH5 && !TextUtils.isEmpty(size)) parts.add(size!!)
        tags?.text = parts.joinToString(" · ")
        tags?.visibility = if (priorityDisplay || parts.isEmpty()) View.GONE else View.VISIBLE
        summary?.text = app?.summary
    }
}
