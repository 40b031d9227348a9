package com.fennonor.aidl

import android.content.Intent
import android.os.Looper
import com.gf.p.bean.CloudArchiveShareVosBean
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * The MOD plug-in binds PluginModifierService with its action and asks it, over the AIDL binder, to delete
 * one of the game's auto-click plans: the delete reaches the server and its reply comes back to the plug-in
 * under "connect_delect".
 */
@RunWith(RobolectricTestRunner::class)
class PluginModifierServiceTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath == "/api/platform/v1/auto-click/connect/delete") {
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":{"deleted":"plan-42"}}""")
                } else {
                    MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun pluginDeletesAClickPlan() {
        val intent = Intent("com.torvenix.motifier.plugin")
        val service = Robolectric.buildService(PluginModifierService::class.java, intent).create().get()
        assertNull(service.onBind(Intent("some.other.action")))
        val binder = IMainAppService.Stub.asInterface(service.onBind(intent))

        val answers = CopyOnWriteArrayList<Pair<String, String?>>()
        val plugin = object : IResultListener.Stub() {
            override fun netDataCallBack(path: String, jsonData: String?) {
                answers.add(path to jsonData)
            }

            override fun onMyCloudFile(list: MutableList<MyCloudFileEntity>?) {}

            override fun onPlayerCloudFile(list: MutableList<CloudArchiveShareVosBean>?, total: Int) {}
        }
        binder.getNetData("CONNECT**delect**42", plugin)

        var request: RecordedRequest? = null
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && (request == null || answers.none { it.first == "connect_delect" })) {
            shadowOf(Looper.getMainLooper()).idle()
            if (request == null) request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        assertEquals("/api/platform/v1/auto-click/connect/delete", request!!.requestUrl!!.encodedPath)
        assertTrue(request.body.readUtf8().split("&").contains("id=42"))
        val answer = answers.first { it.first == "connect_delect" }.second!!
        assertTrue(answer, answer.contains("plan-42"))
    }
}
