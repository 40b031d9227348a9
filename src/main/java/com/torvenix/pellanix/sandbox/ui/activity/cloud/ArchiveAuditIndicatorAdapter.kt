/*
 * Builds the tab strip for the archive audit screen on a MagicIndicator CommonNavigator. It
 * creates one title per entry in the title list, a shared line indicator under the tabs, and an
 * optional count badge on each tab. Tapping a title moves the activity's ViewPager to the same
 * index. Badge text is read from activity.number at that same index, so number needs at least as
 * many entries as title.
 */
package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.torvenix.pellanix.basecommons.weight.custommagicIndicator.BmSectionTransitionPagerTitleView
import com.torvenix.pellanix.sandbox.R

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

class ArchiveAuditIndicatorAdapter(
    private val title: List<String>,
    private val activity: ArchiveAuditActivity
) : CommonNavigatorAdapter() {
    /**
     * The tab count follows the title list alone, so an empty list gives no tabs.
     */
    override fun getCount(): Int = title.size

    override fun getIndicator(context: Context?): IPagerIndicator {
        val linePagerIndicator = LinePagerIndicator(context).apply {
            // The line speeds up as it leaves one tab and slows down as it reaches the next.
            startInterpolator = AccelerateInterpolator() //滑动加速
            endInterpolator = DecelerateInterpolator(1.6f) //减速
            setRoundRadius(2f)
            mode = 2
            lineWidth = UIUtil.dip2px(context, 20.0).toFloat()
            lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
            // With a single color, the line keeps the same color whichever tab is selected.
            setColors(ContextCompat.getColor(activity, R.color.main_color))
        }
        return linePagerIndicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val badgePagerTitleView = BadgePagerTitleView(context)
        val colorTransitionPagerTitleView = BmSectionTransitionPagerTitleView(context,14f).apply {
            text = title[index]
            normalColor = ContextCompat.getColor(activity, R.color.color_909090)
            selectedColor = ContextCompat.getColor(activity, R.color.color_323232)
            setOnClickListener {
                // The safe calls mean a tap does nothing once the activity's binding or ViewPager
                // is null.
                activity.binding?.viewPager?.currentItem =  index
            }
        }

        badgePagerTitleView.run {
            innerPagerTitleView = colorTransitionPagerTitleView
            // A badge is added only for a real count. For example, "3" shows a badge, while null,
            // "" or "0" leave a plain title.
            if (!TextUtils.isEmpty(activity.number[index]) && !TextUtils.equals("0", activity.number[index])) {
                val badgeTextView = LayoutInflater.from(context)
                    .inflate(R.layout.cloud_num_layout, null) as AppCompatTextView
                badgeTextView.text = activity.number[index]
                badgeTextView.textSize = 10f
                badgeTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_909090))
                badgeView = badgeTextView
                // Each badge sits 4dp from the right and top edges of the title's content.
                xBadgeRule = BadgeRule(BadgeAnchor.CONTENT_RIGHT, UIUtil.dip2px(context, 4.0))
                yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, UIUtil.dip2px(context, 4.0))
                // The badge stays visible after the tab is selected instead of being removed.
                isAutoCancelBadge = false
            }
        }
        return badgePagerTitleView
    }
}
