package com.torvenix.pellanix.mvp.ui.view.item.homepage

import android.view.View
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.zhangkongapp.joke.pellanix.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A home header menu entry with a web address opens that page in the app's web view. */
@RunWith(RobolectricTestRunner::class)
class BmHomepageHeader1ItemTest {

    @Test
    fun webEntryOpensItsPage() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val header = BmHomepageHeader1Item(app)
        header.bindItems(listOf(
            BmHomeAppInfoEntity().apply { name = "活动"; jumpUrl = "https://events.example/week"; jumpType = 0 },
            BmHomeAppInfoEntity().apply { name = "排行"; jumpUrl = "bm://page.category"; speed = 1; dataId = 3 }
        ), 0, "首页-菜单")
        assertEquals(2, header.headerLayout.childCount)
        header.headerLayout.getChildAt(0).findViewById<android.view.View>(R.id.id_ll_header1_classifyContainer).performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.component!!.className, intent.component!!.className.endsWith("WebViewActivity"))
        assertEquals("https://events.example/week", intent.getStringExtra("userId_url"))
    }

    @Test
    fun refreshShowingAllEntriesShowsTheOnesHiddenBefore() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val header = BmHomepageHeader1Item(app)
        val entries = listOf(
            BmHomeAppInfoEntity().apply { name = "活动"; jumpUrl = "https://events.example/week" },
            BmHomeAppInfoEntity().apply { name = "排行"; jumpUrl = "https://events.example/rank" },
            BmHomeAppInfoEntity().apply { name = "新游"; jumpUrl = "https://events.example/new" }
        )
        header.bindItems(entries, 2, "首页-菜单")
        assertEquals(View.INVISIBLE, header.headerLayout.getChildAt(2).visibility)

        header.bindItems(entries, 0, "首页-菜单")
        assertEquals(View.VISIBLE, header.headerLayout.getChildAt(2).visibility)
    }
}
