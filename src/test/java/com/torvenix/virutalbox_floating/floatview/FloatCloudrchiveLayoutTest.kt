package com.torvenix.virutalbox_floating.floatview

import android.app.Activity
import android.os.Looper
import android.view.View
import cloud.CloudManager
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import virtualapp.PathUtils
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * In a launched game the float ball's menu opens the cloud-save panel: it lists the player's own
 * archives of the game from the server, with the players' shares as a second tab; selecting
 * archives and deleting them sends their ids and reloads the list.
 */
@RunWith(RobolectricTestRunner::class)
class FloatCloudrchiveLayoutTest {
    private val server = MockWebServer()
    private val deletes = CopyOnWriteArrayList<String>()
    @Volatile private var deleted = false
    @Volatile private var noArchives = false
    private val uploadInfoAsks = CopyOnWriteArrayList<String>()
    @Volatile private var slowMine = false

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path == "/archive.zip") {
                    val zip = okio.Buffer()
                    java.util.zip.ZipOutputStream(zip.outputStream()).use {
                        it.putNextEntry(java.util.zip.ZipEntry("files/save.dat")); it.write("shared".toByteArray()); it.closeEntry()
                    }
                    return MockResponse().setBody(zip)
                }
                val data = when (request.path!!.substringBefore('?')) {
                    "/api/platform/v1/sandbox-blacklist/check" -> """{"shareFlag":1}"""
                    "/api/app-surround/v1/cloud-archive/list" -> if (noArchives) """{"list":[]}""" else if (deleted) """{"list":[{"id":8,"archiveName":"第二关","uploadDate":"2026-12-02"}]}"""
                        else """{"list":[{"id":7,"archiveName":"第一关","uploadDate":"2026-12-01"},{"id":8,"archiveName":"第二关","uploadDate":"2026-12-02"}]}"""
                    "/api/app-surround/v1/cloud-archive-share/list-app-detail" ->
                        """{"total":1,"cloudArchiveShareVos":[{"id":3,"title":"通关存档","nickname":"玩家","downloadNum":5,"newCloudArchivePath":"${server.url("/archive.zip")}"}]}"""
                    "/api/app-surround/v1/cloud-archive/delete" -> {
                        deletes.add(request.body.readUtf8()); deleted = true; "\"ok\""
                    }
                    "/api/public/v1/aliyun/oss/get-upload-info" -> { uploadInfoAsks.add(request.path!!); "null" }
                    else -> "null"
                }
                val reply = MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
                return if (slowMine && request.path!!.startsWith("/api/app-surround/v1/cloud-archive/list")) reply.setBodyDelay(1, java.util.concurrent.TimeUnit.SECONDS) else reply
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }

    @Test(timeout = 30000)
    fun theMenuOpensTheCloudPanelWhichListsAndDeletesArchives() {
        val app = RuntimeEnvironment.getApplication()
        CloudManager.getInstance().cloudConfig = null
        CloudManager.getInstance().onGameLaunched(app, "com.example.cloudgame")
        assertTrue("share switch read", waitFor { CloudManager.getInstance().cloudConfig != null })
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        magnet.showCloudArchive()
        val panel = magnet.cloudLayout

        assertTrue("my archives", waitFor { panel.archiveAdapter.count == 2 })
        assertEquals("第一关", panel.archiveAdapter.getFiles()[0].archiveName)
        assertEquals("2", panel.cloudCountText.text.toString())
        assertTrue("players' shares", waitFor { panel.shareFiles?.size == 1 })
        assertEquals(View.VISIBLE, panel.playerTab.visibility)

        panel.editButton.performClick()
        panel.myCloudList.performItemClick(null, 0, 0)
        panel.deleteButton.performClick()
        assertTrue("delete sent", waitFor { deletes.isNotEmpty() })
        assertTrue(deletes[0], deletes[0].contains("ids=7"))
        assertTrue("list reloaded", waitFor { panel.archiveAdapter.count == 1 })

        panel.backButton.performClick()
        assertEquals(null, magnet.cloudLayout)
    }

    /**
     * The players' shares, answering first, wait on their own tab; an upload beside existing archives asks
     * whether to add or overwrite; a share downloaded from the players' tab is marked 「（最近下载）」.
     */
    @Test(timeout = 30000)
    fun myArchivesKeepTheirTabAndADownloadedShareIsMarked() {
        val app = RuntimeEnvironment.getApplication()
        slowMine = true
        Robolectric.buildActivity(Activity::class.java).setup()
        CloudManager.getInstance().cloudConfig = null
        CloudManager.getInstance().onGameLaunched(app, "com.example.sharegame")
        assertTrue("share switch read", waitFor { CloudManager.getInstance().cloudConfig != null })
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        magnet.showCloudArchive()
        val panel = magnet.cloudLayout
        assertTrue("players' shares", waitFor { panel.shareFiles?.size == 1 })
        assertEquals(View.GONE, panel.shareListView.visibility)
        assertTrue("my archives", waitFor { panel.archiveAdapter.count == 2 })
        assertEquals(View.VISIBLE, panel.myCloudList.visibility)
        assertEquals(View.GONE, panel.shareListView.visibility)

        panel.uploadButton.performClick()
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(ask is app.ui.TipDialog && ask.isShowing)
        ask.dismiss()

        panel.showPlayerArchive(null)
        val list = panel.shareListView
        fun firstRow(): android.widget.TextView {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1600)
            val row = list.getChildAt(list.headerViewsCount) as android.view.ViewGroup
            return (row.getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.widget.TextView
        }
        assertEquals("通关存档", firstRow().text.toString())
        val texts = java.util.ArrayList<View>()
        list.getChildAt(list.headerViewsCount).findViewsWithText(texts, "下载", View.FIND_VIEWS_WITH_TEXT)
        texts.last().performClick()
        assertTrue("marked", waitFor { firstRow().text.toString() == "通关存档（最近下载）" })
    }

    /** With no archive yet, upload opens the form; the game's save is packed and the archive bucket asked for; no bucket fails the backup. */
    @Test(timeout = 30000)
    fun uploadPacksTheGamesSaveAndReportsAFailedBackup() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.uploadgame"
        File(PathUtils.getSandboxPath(pkg), "files/save.dat").apply { parentFile!!.mkdirs(); writeText("level 3") }
        Robolectric.buildActivity(Activity::class.java).setup()
        noArchives = true
        CloudManager.getInstance().cloudConfig = null
        CloudManager.getInstance().onGameLaunched(app, pkg)
        assertTrue("share switch read", waitFor { CloudManager.getInstance().cloudConfig != null })
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        magnet.showCloudArchive()
        val panel = magnet.cloudLayout
        assertTrue("empty list", waitFor { panel.myCloudFiles?.isEmpty() == true })

        panel.uploadButton.performClick()
        val form = panel.uploadDialog
        assertTrue(form.isShowing)
        if (form.shareEnabled) form.shareCloudLayout.performClick()
        form.titleInput.setText("第三关")
        form.confirmText.performClick()
        assertTrue("bucket asked", waitFor { uploadInfoAsks.isNotEmpty() })
        assertTrue(uploadInfoAsks[0], uploadInfoAsks[0].contains("systemModule=GAME_ARCHIVE"))
        assertTrue("failure shown", waitFor { ShadowToast.getTextOfLatestToast() == "云备份失败,请重新上传" })
    }

    /** A progress dialog closed by a tap outside it before the upload's result still lets the next upload show one. */
    @Test(timeout = 30000)
    fun theNextUploadShowsItsProgressAfterOneWasClosedEarly() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.uploadtwice"
        File(PathUtils.getSandboxPath(pkg), "files/save.dat").apply { parentFile!!.mkdirs(); writeText("level 4") }
        Robolectric.buildActivity(Activity::class.java).setup()
        noArchives = true
        CloudManager.getInstance().cloudConfig = null
        CloudManager.getInstance().onGameLaunched(app, pkg)
        assertTrue("share switch read", waitFor { CloudManager.getInstance().cloudConfig != null })
        val magnet = FloatingMagnetView.getInstance(app)
        magnet.ivLogoView.performClick()
        magnet.showCloudArchive()
        val panel = magnet.cloudLayout
        assertTrue("empty list", waitFor { panel.myCloudFiles?.isEmpty() == true })
        fun upload(): android.app.Dialog {
            panel.uploadButton.performClick()
            val form = panel.uploadDialog
            if (form.shareEnabled) form.shareCloudLayout.performClick()
            form.titleInput.setText("第四关")
            form.confirmText.performClick()
            return ShadowDialog.getLatestDialog()
        }

        val first = upload()
        assertTrue(first is app.ui.ProgressDialog && first.isShowing)
        first.cancel()
        assertTrue("failure shown", waitFor { ShadowToast.getTextOfLatestToast() == "云备份失败,请重新上传" })
        val second = upload()
        assertTrue("second progress shown", second is app.ui.ProgressDialog && second.isShowing)
    }
}
