package com.torvenix.upcloud.viewModel

import android.os.Looper
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * A finished background upload is registered with the server as a UP file (its APK key as the
 * download URL, icon and screenshots), after which its local record goes; a refused one stays
 * with the server's reason.
 */
@RunWith(RobolectricTestRunner::class)
class BackstageUpAppUploadVMTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun record(pkg: String) = AppWebDiskInfo().apply {
        packageName = pkg
        name = "演示游戏"
        version = "1.2"
        versionCode = "12"
        size = 3456
        apkObjectKey = "up/apk/$pkg.apk"
        uploadImgIcon = "up/img/icon.jpg"
        identification = "id-$pkg"
        uploadImgKeys = mutableListOf("up/img/s1.jpg", "up/img/s2.jpg")
        status = 3
        apkUploadOver = true
    }.also { dao().insert(it) }

    private fun dao() = SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun finishedUploadIsAddedAndItsRecordGoes_aRefusedOneKeepsTheReason() {
        val context = RuntimeEnvironment.getApplication()
        val done = record("com.demo.game")
        server.enqueue(MockResponse().setBody("""{"status":200,"msg":"ok"}"""))
        BackstageUpAppUploadVM().uploadApp(context, done)

        val request = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("/api/app-new/v1/up-app/add", request!!.path)
        val body = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("packageName=com.demo.game"))
        assertTrue(body, body.contains("downloadUrl=up/apk/com.demo.game.apk"))
        assertTrue(body, body.contains("screenshots[1]=up/img/s2.jpg"))
        settle { dao().load(done.id) == null }
        assertEquals(null, dao().load(done.id))

        val refused = record("com.demo.other")
        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"空间不足"}"""))
        BackstageUpAppUploadVM().uploadAppUpdate(context, refused)
        val update = server.takeRequest(10, TimeUnit.SECONDS)
        assertEquals("/api/app-new/v1/up-app/update", update!!.path)
        settle { dao().load(refused.id)?.errorMsg == "空间不足" }
        assertEquals("空间不足", dao().load(refused.id)?.errorMsg)
    }
}
