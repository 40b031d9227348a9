package com.torvenix.pellanix.mvp.ui.view.item.homepage

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity
import com.torvenix.pellanix.appcenter.ui.activity.BmMoreActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.zhangkongapp.joke.pellanix.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A home module (speed 1) opens its list page with its name, data set and filter. */
@RunWith(RobolectricTestRunner::class)
class BmModuleMenuItemTest {

    @Test
    fun moduleOpensItsList() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val menu = BmModuleMenuItem(app)
        menu.bindItems(listOf(BmHomeAppInfoEntity().apply {
            name = "单机精选"; jumpUrl = "bm://page.category"; speed = 1; dataId = 9; filter = "new"
        }), "首页-模块")
        assertEquals(1, menu.headerLayout.childCount)
        menu.headerLayout.getChildAt(0).findViewById<android.view.View>(R.id.id_ll_module_container).performClick()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BmMoreActivity::class.java.name, intent.component?.className)
        assertEquals("单机精选", intent.getStringExtra("title"))
        assertEquals(9, intent.getIntExtra("manage_dataid", 0))
        assertEquals("new", intent.getStringExtra("jump_common_list_filter"))
    }

    @Test
    fun refreshWithoutModulesKeepsTheShownOnes() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        val menu = BmModuleMenuItem(app)
        menu.bindItems(listOf(BmHomeAppInfoEntity().apply { name = "单机精选"; jumpUrl = "bm://page.category"; speed = 1 }), "首页-模块")

        menu.bindItems(null, "首页-模块")
        assertEquals(1, menu.headerLayout.childCount)
    }
}
