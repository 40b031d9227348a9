package com.torvenix.pellanix.basecommons.utils

import android.app.Activity
import android.net.Uri
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity
import com.torvenix.resource.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A server's web link opens the app's web screen with the app's common parameters. */
@RunWith(RobolectricTestRunner::class)
class PageJumpUtilTest {

    @Test
    fun webLinkCarriesTheUsersTokenAndIdOnlyToTheAppsOwnSite() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        SystemUserCache.setToken("token-7")
        SystemUserCache.setId(7L)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PageJumpUtil.jump(activity, Provider.getValue("SYVIMEX_H5_DOMAIN") + "syvimex-h5/help/age/index.html", null)
        val ownPage = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, ownPage.component!!.className)
        val own = Uri.parse(ownPage.getStringExtra("url"))
        assertEquals("token-7", own.getQueryParameter("AccessToken"))
        assertEquals("7", own.getQueryParameter("userId"))

        PageJumpUtil.jump(activity, "https://news.example/article?id=3", null)
        val outsidePage = shadowOf(app).nextStartedActivity
        assertEquals(BmWebViewActivity::class.java.name, outsidePage.component!!.className)
        val outside = Uri.parse(outsidePage.getStringExtra("url"))
        assertEquals("3", outside.getQueryParameter("id"))
        assertEquals("android", outside.getQueryParameter("terminal"))
        assertEquals("", outside.getQueryParameter("AccessToken"))
        assertEquals("", outside.getQueryParameter("userId"))
    }
}
