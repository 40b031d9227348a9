package com.torvenix.pellanix.basecommons.utils

import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Each link the app follows (a page-jump key, or the route that the web bridge and the MOD install
 * name) opens the screen of its route: the started intent names that screen, and the manifest has it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class PageJumpRoutesTest(private val link: String, private val screen: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun links(): List<Array<String>> = listOf(
            arrayOf("page.activity", "com.torvenix.pellanix.mvp.ui.activity.task.ActivityCenter"),
            arrayOf("page.special.details", "com.torvenix.pellanix.mvp.ui.activity.appdetail.ThematicDetailsActivity"),
            arrayOf("page.singleGame", "com.torvenix.pellanix.mvp.ui.activity.homepage.NewOfficialStandAloneActivity"),
            arrayOf("page.special.list", "com.torvenix.pellanix.appcenter.ui.activity.AllTopicsActivity"),
            arrayOf("app.comments.details", "com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity"),
            arrayOf("page.user.gift", "com.torvenix.pellanix.appcenter.ui.activity.MyGiftActivity"),
            arrayOf("page.newTab", "com.torvenix.pellanix.appcenter.ui.activity.homepage.ThreeLevelClassificationActivity"),
            arrayOf("page.appH5gameHome", "com.torvenix.pellanix.appcenter.ui.activity.H5GameHomePageActivity"),
            arrayOf("bbs.forum", "com.pellanix.forum.ui.BoradDetailActivity"),
            arrayOf("page.user.dress.up", "com.pellanix.forum.ui.DressUpActivity"),
            arrayOf("page.user.community", "com.torvenix.forum.user.ui.activity.ForumUserActivity"),
            arrayOf("post.reply.details", "com.pellanix.forum.ui.CommentDetailActivity"),
            arrayOf("page.playerArchiveDetails", "com.torvenix.pellanix.sandbox.ui.activity.cloud.ArchiveDetailsActivity"),
            arrayOf("page.my.share.archive", "com.torvenix.pellanix.sandbox.ui.activity.cloud.MyCloudFileShareActivity"),
            arrayOf("/forum/AddDiscussActivity", "com.pellanix.forum.ui.AddDiscussActivity"),
            arrayOf("/modManager/InstallModAppActivity", "com.torvenix.pellanix.sandbox.ui.activity.InstallModAppProgressActivity"),
        )
    }

    @Test
    fun theLinkOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Keys go through the page jump as a server link does; paths through ARouterUtils as their callers do.
        if (link.startsWith("/")) ARouterUtils.navigate(Bundle(), link) else PageJumpUtil.parseJumpIntent(app, link, Bundle())
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("nothing opened for $link", intent)
        assertEquals(screen, intent.component?.className)
        assertNotNull("$screen is not in the manifest", app.packageManager.resolveActivity(intent, 0))
    }
}
