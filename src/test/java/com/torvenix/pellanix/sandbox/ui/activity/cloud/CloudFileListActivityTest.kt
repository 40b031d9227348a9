package com.torvenix.pellanix.sandbox.ui.activity.cloud

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.zhangkongapp.joke.pellanix.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import virtualapp.PathUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A game's archive list (the page.gameArchiveList route) shows the game and its players' shared
 * archives in the first-commit CloudFileAdapter's rows, the one the player tapped shaded; with the game in the sandbox, downloading one unpacks it into the game's data folder
 * (through the first-commit CloudFileStrategy, after its save reminder) and reports the download, and the bottom button starts the game.
 */
@RunWith(RobolectricTestRunner::class)
class CloudFileListActivityTest {

    private val server = MockWebServer()
    private val reports = CopyOnWriteArrayList<String>()
    private val pkg = "com.pixel.farm"

    private fun archiveZip(): Buffer {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("files/save.dat"))
            zip.write("level=99".toByteArray())
            zip.closeEntry()
        }
        return Buffer().write(bytes.toByteArray())
    }

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val data = when (request.requestUrl!!.encodedPath) {
                    "/archive/77.zip" -> return MockResponse().setBody(archiveZip())
                    "/api/app-new/v1/app/getById" ->
                        """{"app":{"id":12,"name":"像素农场"},"androidPackage":{"packageName":"$pkg"}}"""
                    "/api/app-surround/v1/cloud-archive-share/list-app-detail" ->
                        """{"localArchivePath":"/data/data/$pkg/files/save.dat","cloudArchiveShareVos":[{"id":77,"shareId":77,"title":"满级存档","description":"全部解锁",
                           "nickname":"阿星","newCloudArchivePath":"${server.url("/archive/77.zip")}"}]}"""
                    "/api/temporary/v1/cloud-archive/download-report" -> {
                        reports.add(request.body.readUtf8()); "null"
                    }
                    else -> "null"
                }
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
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

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(what())
    }

    @Test(timeout = 30000)
    fun downloadsASharedArchiveIntoTheSandboxedGame() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "像素农场" }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)

        ARouterUtils.navigate(Bundle().apply {
            putString("tag_app_id", "12"); putString("tag_app_name", "像素农场"); putString("packageName", pkg)
            putString("tag_highlight_archive_id", "77")
        }, CommonConstants.ARouterPaths.cloudFileListPath, app)
        val opened = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(CloudFileListActivity::class.java, opened).setup().get()
        val list = activity.binding!!.rvCloudFile
        waitFor { (list.adapter?.itemCount ?: 0) == 1 && activity.appInfo != null }
        assertEquals("像素农场", activity.binding!!.tvCloudGameName.text.toString())
        assertEquals(activity.getString(R.string.cloud_file_start_game), activity.binding!!.tvBottomDown.text.toString())
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("满级存档", row.findViewById<TextView>(R.id.tv_file_name).text.toString())
        // the archive the player tapped (tag_highlight_archive_id) stands out
        assertEquals(com.torvenix.forum.R.drawable.bm_shape_bg_color_fff3ea_r12, shadowOf(row.background).createdFromResId)

        val save = File(PathUtils.getSandboxPath(pkg), "files/save.dat")
        save.parentFile!!.mkdirs()
        save.writeText("level=1")
        row.findViewById<TextView>(R.id.tv_file_down).performClick()
        // the game is both on the phone and in the sandbox: CloudFileStrategy asks which copy gets the archive
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        val choice = ShadowDialog.getLatestDialog()
        choice.findViewById<TextView>(R.id.tv_confirm).performClick()
        // the game has a save already: BaseArchiveHandle's download reminder asks before it is overwritten
        waitFor { ShadowDialog.getLatestDialog() !== choice }
        assertEquals(activity.getString(R.string.archive_download_reminder),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor { save.isFile && reports.isNotEmpty() }
        assertEquals("level=99", save.readText())
        assertTrue(reports[0].contains("id=77"))
        // the row then carries the first-commit CloudFileAdapter's "recently downloaded" label
        waitFor { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.getChildAt(0).findViewById<TextView>(R.id.tv_recent_down).visibility == android.view.View.VISIBLE }

        activity.binding!!.tvBottomDown.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }

    @Test(timeout = 30000)
    fun aLaterDownloadGoesToTheCopyPickedThen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "像素农场" }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)
        ARouterUtils.navigate(Bundle().apply {
            putString("tag_app_id", "12"); putString("tag_app_name", "像素农场"); putString("packageName", pkg)
        }, CommonConstants.ARouterPaths.cloudFileListPath, app)
        val activity = Robolectric.buildActivity(CloudFileListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.binding!!.rvCloudFile
        waitFor { (list.adapter?.itemCount ?: 0) == 1 && activity.appInfo != null }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val phoneSave = File(Environment.getExternalStorageDirectory(), "Android/data/$pkg/files/save.dat")
        val sandboxSave = File(PathUtils.getSandboxPath(pkg), "files/save.dat")
        phoneSave.delete()
        sandboxSave.delete()
        val lastClick = Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }

        // the game is on the phone and in the sandbox: the first download goes to the phone's copy
        lastClick.setLong(null, 0L)
        list.getChildAt(0).findViewById<TextView>(R.id.tv_file_down).performClick()
        lastClick.setLong(null, 0L)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel).performClick()
        waitFor { phoneSave.isFile }
        // the next one, asked for the sandbox's copy, goes there
        lastClick.setLong(null, 0L)
        list.getChildAt(0).findViewById<TextView>(R.id.tv_file_down).performClick()
        lastClick.setLong(null, 0L)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        waitFor { sandboxSave.isFile }
        assertEquals("level=99", sandboxSave.readText())
    }
}
