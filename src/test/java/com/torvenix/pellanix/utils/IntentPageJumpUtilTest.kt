package com.torvenix.pellanix.utils

import android.app.Activity
import android.net.Uri
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.BmConstants
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity
import com.torvenix.resource.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A "bm://" link opens its page with the link's parameters; a web link opens the web screen with the
 * app's parameters.
 */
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

    @Test
    fun webLinkCarriesTheUsersTokenAndIdOnlyToTheAppsOwnSite() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        BmConstants.ACCESSTOKEN = ""
        SystemUserCache.setToken("token-7")
        SystemUserCache.setId(7L)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        IntentPageJumpUtil.jumpToUrl(activity, Provider.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/help/age/index.html", null)
        val ownPage = shadowOf(activity).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, ownPage.component!!.className)
        val own = Uri.parse(ownPage.getStringExtra("url"))
        assertEquals("token-7", own.getQueryParameter("AccessToken"))
        assertEquals("7", own.getQueryParameter("userId"))

        IntentPageJumpUtil.jumpToUrl(activity, "https://news.example/article?id=3", null)
        val outsidePage = shadowOf(activity).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, outsidePage.component!!.className)
        val outside = Uri.parse(outsidePage.getStringExtra("url"))
        assertEquals("3", outside.getQueryParameter("id"))
        assertEquals("android", outside.getQueryParameter("terminal"))
        assertEquals("", outside.getQueryParameter("AccessToken"))
        assertEquals("", outside.getQueryParameter("userId"))
    }
}
