package com.torvenix.pellanix.basecommons.weight.guild

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.torvenix.pellanix.basecommons.utils.GuideRecordUtils
import com.torvenix.pellanix.basecommons.weight.guild.core.GuideLayout
import com.torvenix.pellanix.basecommons.weight.guild.model.GuidePage
import com.torvenix.pellanix.basecommons.weight.guild.model.HighLight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home menu's first-run guide: its pages in turn, and each label only once. */
@RunWith(RobolectricTestRunner::class)
class NewbieGuideTest {

    @Test
    fun pagesShowInTurnAndALabelShowsOnlyOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val target = View(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(target, 100, 50) })
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        fun guideLayers() = (0 until content.childCount).count { content.getChildAt(it) is GuideLayout }
        fun page() = GuidePage.newInstance().addHighLight(target, HighLight.Shape.ROUND_RECTANGLE, 12, 0, null as com.torvenix.pellanix.basecommons.weight.guild.model.RelativeGuide?)

        assertFalse(GuideRecordUtils.isShown(activity, GuideRecordUtils.HOME_MENU_GUIDE))
        NewbieGuide.with(activity).setLabel(GuideRecordUtils.HOME_MENU_GUIDE).addGuidePage(page()).addGuidePage(page()).show()
        assertEquals(1, guideLayers())
        assertTrue(GuideRecordUtils.isShown(activity, GuideRecordUtils.HOME_MENU_GUIDE))

        val first = (0 until content.childCount).map { content.getChildAt(it) }.first { it is GuideLayout }
        first.performClick()
        assertEquals(1, guideLayers())
        assertEquals(null, first.parent)
        (0 until content.childCount).map { content.getChildAt(it) }.first { it is GuideLayout }.performClick()
        assertEquals(0, guideLayers())

        NewbieGuide.with(activity).setLabel(GuideRecordUtils.HOME_MENU_GUIDE).addGuidePage(page()).show()
        assertEquals(0, guideLayers())
    }
}
