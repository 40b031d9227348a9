package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.bean.AppEntity
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sharing a cloud save: the page shows my save of the game, the user writes a title and a description,
 * picks a screenshot and agrees; the screenshot goes to the archive bucket, the share (with the save's id
 * and the screenshot's name) to the server, and the page of my shares opens.
 */
@RunWith(RobolectricTestRunner::class)
class ShareCloudFileActivityTest {
    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<String>()
    private var controller: ActivityController<ShareCloudFileActivity>? = null

    @After
    fun tearDown() {
        // the page leaves EventBus only when it is destroyed; left there, it would take later tests' downloads
        controller?.destroy()
        System.clearProperty("pellanix.server")
        System.clearProperty("pellanix.OSS_ENDPOINT")
        server.shutdown()
    }

    @Test(timeout = 60000)
    fun sharesMySaveWithItsScreenshot() {
        val app = RuntimeEnvironment.getApplication()
        BaseApplication.attach(app)
        // FileProvider keeps the roots of the first test in this process, whose folders differ
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                requests.add(request.method + " " + path + " " + URLDecoder.decode(request.body.readUtf8(), "UTF-8"))
                val data = when (path) {
                    "/api/app-surround/v1/cloud-archive/download-info" ->
                        """{"userCloudArchiveVos":[{"id":31,"archiveName":"第三关","uploadDate":"2026-12-01","cloudArchiveUrl":"archive/31.zip","identification":"abc","archiveNum":0}]}"""
                    "/api/public/v1/aliyun/oss/get-upload-info" ->
                        """{"accessKeyId":"k","accessKeySecret":"s","securityToken":"t","expiration":"2099-01-01T00:00:00Z","gameArchiveBucket":"saves","gameArchiveUploadPath":"shots"}"""
                    "/api/app-surround/v1/cloud-archive/share" -> "\"9\""
                    else -> "null"
                }
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        System.setProperty("pellanix.OSS_ENDPOINT", server.url("/").toString().trimEnd('/'))

        val game = AppInfoEntity().apply {
            this.app = AppEntity().apply { id = 77; name = "像素冒险" }
            androidPackage = AppPackageEntity().apply { appId = 77; packageName = "com.example.pixel" }
        }
        val save = MyCloudFileEntity().apply { id = 31; archiveName = "第三关"; identification = "abc" }
        val intent = Intent(app, ShareCloudFileActivity::class.java)
            .putExtra("CloudAppInfoBean", game).putExtra("MyCloudFileEntity", save)
        controller = Robolectric.buildActivity(ShareCloudFileActivity::class.java, intent).setup()
        val activity = controller!!.get()
        val binding = activity.binding!!
        waitFor { binding.btShareCommit.visibility == View.VISIBLE && binding.tvFileMsg.text.isNotEmpty() }
        assertEquals("存档文件：第三关", binding.tvFileMsg.text.toString())

        val shot = File(app.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        binding.etTitle.setText("通关存档")
        binding.etExamineExplain.setText("第三关前")
        binding.idShareScreenshot.showPhotos(listOf(shot.absolutePath))
        binding.cbAgreeService.isChecked = true
        // the debounced clicks share one last-click time, which the fake clock of an earlier test may have set
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        binding.btShareCommit.performClick()

        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val share = requests.firstOrNull { it.startsWith("POST /api/app-surround/v1/cloud-archive/share ") } ?: requests.toString()
        assertTrue(share, share.contains("cloudArchiveId=31") && share.contains("title=通关存档") &&
            share.contains("description=第三关前") && share.contains("screenshotUrl=shots/shot.png"))
        assertTrue(requests.toString(), requests.any { it.startsWith("PUT ") && it.contains("shot.png") })
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MyCloudFileShareActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra("showCommitSuccess", false))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
