package com.torvenix.pellanix.appcenter.network.home

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home feed asks the layout server for a page's templates through HomeLayoutApiModule: the
 * request goes to the layout domain setting with the page code in the path, and the reply's
 * templates (code, style, apps) reach the caller. (HomeLayoutApiModule keeps the service it built first,
 * so this class uses one server.)
 */
@RunWith(RobolectricTestRunner::class)
class HomeLayoutApiModuleTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.SYVIMEX_LAYOUT_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_LAYOUT_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 20000)
    fun boutiquePageTemplatesComeFromTheLayoutServer() = runBlocking {
        server.enqueue(
            MockResponse().setBody(
                """{"code":200,"msg":"ok","data":{"pageSize":10,"templates":[
                  {"code":"category","orderStyle":4,"dataId":7,"data":[{"name":"Game A"}]},
                  {"code":"banner","orderStyle":10}]}}"""
            )
        )

        val page = HomeLayoutApiModule.getHomeTabPageData("boutique", mapOf("pageNum" to "1")).first()

        assertEquals("/api/layout/pages/boutique?pageNum=1", server.takeRequest().path)
        assertEquals(10, page!!.pageSize)
        assertEquals(2, page.templates!!.size)
        assertEquals("category", page.templates!![0]!!.code)
        assertEquals(4, page.templates!![0]!!.orderStyle)
        assertEquals(7, page.templates!![0]!!.dataId)
    }
}
