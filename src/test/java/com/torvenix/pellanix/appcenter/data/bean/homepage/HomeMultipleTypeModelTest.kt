package com.torvenix.pellanix.appcenter.data.bean.homepage

import com.google.gson.Gson
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A home page reply turned into list rows, as HomeBaseFragment does it. */
@RunWith(RobolectricTestRunner::class)
class HomeMultipleTypeModelTest {

    private val page = """
        {"pageSize": 10, "templates": [
          {"code": "title", "orderStyle": 1, "data": [{"leftTitle": "Hot", "dataId": 7, "filter": "hot"}]},
          {"code": "category", "orderStyle": 59, "headed": 1, "statisticsType": "home",
           "data": [{"app": {"id": 5, "name": "Game A", "startMode": 2}}]},
          {"code": "title", "orderStyle": 13, "data": [{"leftTitle": "New"}]},
          {"code": "share", "data": []},
          {"orderStyle": 3},
          null
        ]}
    """.trimIndent()

    @Test
    fun templatesBecomeRowsTypedByCodeAndStyle() {
        val content = Gson().fromJson(page, DataHomeContentBean::class.java)
        val rows = HomeMultipleTypeModel.transformTemplatesDatas(RuntimeEnvironment.getApplication(), content.templates).map { it!! }

        // The first title heads the category below it (headed == 1); the second stands alone;
        // a template without a code and a null template give no row.
        assertEquals(listOf("category59", "title13", "share"), rows.map { it.type })
        val category = rows[0]
        assertEquals("Hot", category.title?.data?.get(0)?.leftTitle)
        assertEquals(7, category.title?.data?.get(0)?.dataId)
        assertEquals("home", category.statisticsType)
        assertEquals(59, category.orderStyle)
        assertEquals(5L, category.homeAppInfoDatas?.get(0)?.app?.id)
        assertEquals(2, category.homeAppInfoDatas?.get(0)?.app?.startMode)
        assertNull(rows[1].title)
        assertEquals("New", rows[1].homeAppInfoDatas?.get(0)?.leftTitle)
        assertEquals(10, content.pageSize)
    }

    @Test
    fun aTitleNotFollowedByAHeadedModuleIsItsOwnRow() {
        val json = """{"templates": [{"code": "title", "orderStyle": 1}, {"code": "menu", "orderStyle": 2, "headed": 0}, {"code": "title", "orderStyle": 1}]}"""
        val content = Gson().fromJson(json, DataHomeContentBean::class.java)
        val rows = HomeMultipleTypeModel.transformTemplatesDatas(RuntimeEnvironment.getApplication(), content.templates).map { it!! }
        assertEquals(listOf("title1", "menu2", "title1"), rows.map { it.type })
        assertEquals(0, HomeMultipleTypeModel.transformTemplatesDatas(RuntimeEnvironment.getApplication(), null).size)
    }
}
