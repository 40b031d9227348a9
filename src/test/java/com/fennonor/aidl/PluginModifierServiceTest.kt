package com.fennonor.aidl

import android.content.Intent
import android.os.Looper
import com.gf.p.bean.CloudArchiveShareVosBean
import com.gf.p.bean.MyCloudFileEntity
import app.util.KvStore
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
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
import virtualapp.PathUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The MOD plug-in binds PluginModifierService with its action and asks it things over the AIDL binder;
 * the answers come back to the plug-in's IResultListener.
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
                } else if (request.requestUrl!!.encodedPath == "/archive/save.zip") {
                    // a save of the game's shared_prefs folder, zipped as the upload zips it
                    val zip = ByteArrayOutputStream()
                    ZipOutputStream(zip).use {
                        it.putNextEntry(ZipEntry("shared_prefs/save.xml"))
                        it.write("<map><int name=\"level\" value=\"9\"/></map>".toByteArray())
                    }
                    MockResponse().setBody(Buffer().write(zip.toByteArray()))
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

    private fun bind(service: PluginModifierService, intent: Intent, answers: MutableList<Pair<String, String?>>) =
        IMainAppService.Stub.asInterface(service.onBind(intent)) to object : IResultListener.Stub() {
            override fun netDataCallBack(path: String, jsonData: String?) {
                answers.add(path to jsonData)
            }

            override fun onMyCloudFile(list: MutableList<MyCloudFileEntity>?) {}

            override fun onPlayerCloudFile(list: MutableList<CloudArchiveShareVosBean>?, total: Int) {}
        }

    /**
     * The plug-in asks for one of the player's saves of the running game: the save is fetched from its
     * address, unpacked into the game's data folder in the space, and the plug-in hears "cloudDownResult" 1.
     */
    @Test(timeout = 30000)
    fun pluginDownloadsACloudSaveIntoTheGame() {
        val app = RuntimeEnvironment.getApplication()
        // the game's start opens the store of the in-game tools and reads its cloud-save settings
        if (KvStore.kv == null) KvStore.init(app)
        FloatCommonStart.getInstance().cloudEntity = CloudEntity().apply {
            packagName = "com.game"
            appId = "7"
            localArchivePath = "data/data/com.game/shared_prefs"
        }
        try {
            val intent = Intent("com.torvenix.motifier.plugin")
            val service = Robolectric.buildService(PluginModifierService::class.java, intent).create().get()
            val answers = CopyOnWriteArrayList<Pair<String, String?>>()
            val (binder, plugin) = bind(service, intent, answers)
            binder.getNetData("downMyCloudFile**1**" + server.url("/archive/save.zip"), plugin)

            var request: RecordedRequest? = null
            val end = System.currentTimeMillis() + 20000
            while (System.currentTimeMillis() < end && answers.none { it.first == "cloudDownResult" }) {
                shadowOf(Looper.getMainLooper()).idle()
                if (request == null) request = server.takeRequest(50, TimeUnit.MILLISECONDS)
            }
            assertEquals("/archive/save.zip", request!!.requestUrl!!.encodedPath)
            assertEquals("1", answers.first { it.first == "cloudDownResult" }.second)
            val save = File(PathUtils.getSandboxPath("com.game"), "shared_prefs/save.xml")
            assertTrue(save.readText().contains("\"level\" value=\"9\""))
        } finally {
            FloatCommonStart.getInstance().cloudEntity = null
        }
    }

    @Test(timeout = 30000)
    fun pluginDeletesAClickPlan() {
        val intent = Intent("com.torvenix.motifier.plugin")
        val service = Robolectric.buildService(PluginModifierService::class.java, intent).create().get()
        assertNull(service.onBind(Intent("some.other.action")))
        val answers = CopyOnWriteArrayList<Pair<String, String?>>()
        val (binder, plugin) = bind(service, intent, answers)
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
