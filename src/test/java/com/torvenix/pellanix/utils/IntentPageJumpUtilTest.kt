package com.torvenix.pellanix.utils

import android.app.Activity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A "bm://" link opens its page with the link's parameters. */
@RunWith(RobolectricTestRunner::class)
class IntentPageJumpUtilTest {

    @Test
    fun specialLinkOpensTheTopicPageWithItsId() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        IntentPageJumpUtil.jumpToUrl(activity, "bm://page.special.details?id=42", null)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThematicDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra("id"))
    }

    @Test
    fun linkWithAKeyWithoutValueStillOpensItsPage() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        IntentPageJumpUtil.jumpToUrl(activity, "bm://page.special.details?id=42&share", null)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThematicDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("42", started.getStringExtra("id"))
    }
}
