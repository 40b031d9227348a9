package com.torvenix.upcloud.utils.appup

import android.os.Looper
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.pellanix.greendaolib.db.SyvimexDBManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * Once started, the UP upload subscriber hands a finished background upload to the server: a
 * first upload with screenshots is added as a UP file (its APK key as the download URL) and its
 * local record goes; an update is sent as an update and, refused, keeps the server's reason; an
 * upload the picker screen finishes itself (type 0) is not sent from here.
 */
@RunWith(RobolectricTestRunner::class)
class UploadEventSubscriberTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
        AppUpdateManager.instance.init()
    }

    @After
    fun tearDown() {
        AppUpdateManager.instance.pauseUpdate()
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun dao() = SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao

    private fun finished(pkg: String, type: Int, update: Int) = AppWebDiskInfo().apply {
        packageName = pkg
        name = "演示游戏"
        versionCode = "12"
        apkObjectKey = "up/apk/$pkg.apk"
        uploadImgIcon = "up/img/icon.jpg"
        identification = "id-$pkg"
        uploadImgKeys = mutableListOf("up/img/s1.jpg", "up/img/s2.jpg")
        status = 3
        apkUploadOver = true
        imgUploadOver = true
        uploadType = type
        updateStatus = update
    }.also { dao().insert(it) }

    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun finishedUploadsAreSentToTheServer() {
        EventBus.getDefault().post(finished("com.demo.own", 0, 0))
        val added = finished("com.demo.game", 2, 0)
        server.enqueue(MockResponse().setBody("""{"status":200,"msg":"ok"}"""))
        EventBus.getDefault().post(added)

        val request = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("/api/app-new/v1/up-app/add", request!!.path)
        val body = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("packageName=com.demo.game"))
        assertTrue(body, body.contains("downloadUrl=up/apk/com.demo.game.apk"))
        assertTrue(body, body.contains("screenshots[1]=up/img/s2.jpg"))
        settle { dao().load(added.id) == null }
        assertNull(dao().load(added.id))

        val refused = finished("com.demo.other", 1, 1)
        server.enqueue(MockResponse().setBody("""{"status":500,"msg":"空间不足"}"""))
        EventBus.getDefault().post(refused)
        assertEquals("/api/app-new/v1/up-app/update", server.takeRequest(10, TimeUnit.SECONDS)!!.path)
        settle { dao().load(refused.id)?.errorMsg == "空间不足" }
        assertEquals("空间不足", dao().load(refused.id)?.errorMsg)
        assertEquals(2, server.requestCount)
    }
}
