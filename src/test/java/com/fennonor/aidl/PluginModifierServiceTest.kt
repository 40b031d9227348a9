package com.fennonor.aidl

import android.content.Intent
import android.os.Looper
import app.util.KvStore
import com.gf.p.bean.CloudArchiveShareVosBean
import com.gf.p.bean.MyCloudFileEntity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.bean.CloudEntity
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import virtualapp.PathUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The MOD plug-in binds PluginModifierService with its action and asks it things over the AIDL binder;
 * the answers come back to the plug-in's IResultListener.
 */
@RunWith(RobolectricTestRunner::class)
class PluginModifierServiceTest {

    private val server = MockWebServer()
    private val requests = CopyOnWriteArrayList<Pair<String, String>>()
    private val answers = CopyOnWriteArrayList<Pair<String, String?>>()
    private val myFiles = CopyOnWriteArrayList<MyCloudFileEntity>()
    private val playerFiles = CopyOnWriteArrayList<CloudArchiveShareVosBean>()

    /** the save of several folders that /archive/folders.zip serves */
    @Volatile
    private var foldersSave = ByteArray(0)

    private val plugin = object : IResultListener.Stub() {
        override fun netDataCallBack(path: String, jsonData: String?) {
            answers.add(path to jsonData)
        }

        override fun onMyCloudFile(list: MutableList<MyCloudFileEntity>?) {
            myFiles.addAll(list.orEmpty())
        }

        override fun onPlayerCloudFile(list: MutableList<CloudArchiveShareVosBean>?, total: Int) {
            playerFiles.addAll(list.orEmpty())
        }
    }

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                requests.add(path to request.body.readUtf8())
                val save = server.url("/archive/save.zip")
                return when (path) {
                    "/api/platform/v1/auto-click/connect/delete" ->
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":{"deleted":"plan-42"}}""")
                    "/api/app-surround/v1/cloud-archive/list" ->
                        MockResponse().setBody("""{"code":200,"data":{"list":[{"id":5,"archiveName":"mine","cloudArchiveUrl":"$save"}]}}""")
                    "/api/app-surround/v1/cloud-archive-share/list-app-detail" ->
                        MockResponse().setBody("""{"code":200,"data":{"total":1,"cloudArchiveShareVos":[{"id":31,"title":"boss","newCloudArchivePath":"$save"}]}}""")
                    "/archive/folders.zip" -> MockResponse().setBody(Buffer().write(foldersSave))
                    "/archive/save.zip" -> {
                        // a save of the game's shared_prefs folder, zipped as the upload zips it
                        val zip = ByteArrayOutputStream()
                        ZipOutputStream(zip).use {
                            it.putNextEntry(ZipEntry("shared_prefs/save.xml"))
                            it.write("<map><int name=\"level\" value=\"9\"/></map>".toByteArray())
                        }
                        MockResponse().setBody(Buffer().write(zip.toByteArray()))
                    }
                    else -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        // the game's start opens the store of the in-game tools and reads its cloud-save settings
        if (KvStore.kv == null) KvStore.init(RuntimeEnvironment.getApplication())
        File(PathUtils.getSandboxPath("com.game")).deleteRecursively()
        FloatCommonStart.getInstance().cloudEntity = CloudEntity().apply {
            packagName = "com.game"
            appId = "7"
            localArchivePath = "data/data/com.game/shared_prefs"
        }
    }

    @After
    fun tearDown() {
        FloatCommonStart.getInstance().cloudEntity = null
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun bindPlugin(): IMainAppService {
        val intent = Intent("com.torvenix.motifier.plugin")
        val service = Robolectric.buildService(PluginModifierService::class.java, intent).create().get()
        assertNull(service.onBind(Intent("some.other.action")))
        return IMainAppService.Stub.asInterface(service.onBind(intent))
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun assertSaveInGame() {
        assertEquals("1", answers.first { it.first == "cloudDownResult" }.second)
        val save = File(PathUtils.getSandboxPath("com.game"), "shared_prefs/save.xml")
        assertTrue(save.readText().contains("\"level\" value=\"9\""))
    }

    /** The plug-in lists the player's own saves of the game and downloads one into the game's data. */
    @Test(timeout = 30000)
    fun pluginDownloadsOwnCloudSaveIntoTheGame() {
        val binder = bindPlugin()
        binder.getNetData("getMyCloudFile**com.game", plugin)
        waitFor { myFiles.isNotEmpty() }
        assertTrue(requests.any { it.first == "/api/app-surround/v1/cloud-archive/list" })

        binder.getNetData("downMyCloudFile**1**" + myFiles[0].cloudArchiveUrl, plugin)
        waitFor { answers.any { it.first == "cloudDownResult" } }
        assertTrue(requests.any { it.first == "/archive/save.zip" })
        assertSaveInGame()
    }

    /**
     * A save of several folders, zipped as the upload zips it: each folder in its own zip under moreZipFile, and
     * moreZipFile/readme.txt naming the folder each zip came from.
     */
    private fun foldersSave(vararg folders: String): ByteArray {
        val readme = JSONObject()
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            folders.forEachIndexed { i, folder ->
                val name = "/" + File(folder).parentFile!!.name + "_" + File(folder).name + i + ".zip"
                readme.put(folder, name)
                val folderZip = ByteArrayOutputStream()
                ZipOutputStream(folderZip).use {
                    it.putNextEntry(ZipEntry(File(folder).name + "/save.xml"))
                    it.write("<map><int name=\"level\" value=\"9\"/></map>".toByteArray())
                }
                out.putNextEntry(ZipEntry("moreZipFile$name"))
                out.write(folderZip.toByteArray())
            }
            out.putNextEntry(ZipEntry("moreZipFile/readme.txt"))
            out.write(readme.toString().toByteArray())
        }
        return zip.toByteArray()
    }

    /**
     * The app's data folder named after its package, as on a device: a save's list names its folders from there, and
     * the download puts this device's package name in place of the one in the list.
     */
    private fun dataFolderNamedAfterThePackage() {
        val app = RuntimeEnvironment.getApplication().applicationInfo
        app.dataDir = File(File(app.dataDir).parentFile, app.packageName).absolutePath
    }

    /** Where the download puts a folder that the list names in a package's data in the space: app_jokebm/<package>/0. */
    private fun restoredData(packageName: String) =
        File(RuntimeEnvironment.getApplication().applicationInfo.dataDir, "app_jokebm/$packageName/0")

    /** A save of the game's two save folders comes back into both. */
    @Test(timeout = 30000)
    fun pluginDownloadsASaveOfSeveralFoldersIntoTheGame() {
        dataFolderNamedAfterThePackage()
        FloatCommonStart.getInstance().cloudEntity!!.localArchivePath = "data/data/com.game/shared_prefs&&&&data/data/com.game/files"
        val game = PathUtils.getSandboxPath("com.game")
        foldersSave = foldersSave("$game/shared_prefs", "$game/files")

        bindPlugin().getNetData("downMyCloudFile**1**" + server.url("/archive/folders.zip"), plugin)
        waitFor { answers.any { it.first == "cloudDownResult" } }
        assertEquals("1", answers.first { it.first == "cloudDownResult" }.second)
        for (folder in listOf("shared_prefs", "files")) {
            assertTrue(File(restoredData("com.game"), "$folder/save.xml").readText().contains("\"level\" value=\"9\""))
        }
    }

    /**
     * A save whose list names a folder that is not one of the game's (here another game's) leaves that folder
     * alone, and the plug-in is not told the save came back.
     */
    @Test(timeout = 30000)
    fun aSaveNamingAFolderOutsideTheGameLeavesThatFolderAlone() {
        dataFolderNamedAfterThePackage()
        FloatCommonStart.getInstance().cloudEntity!!.localArchivePath = "data/data/com.game/shared_prefs&&&&data/data/com.game/files"
        foldersSave = foldersSave(PathUtils.getSandboxPath("com.game") + "/files", PathUtils.getSandboxPath("com.other") + "/shared_prefs")

        bindPlugin().getNetData("downMyCloudFile**1**" + server.url("/archive/folders.zip"), plugin)
        waitFor { ShadowToast.getTextOfLatestToast() != null || answers.any { it.first == "cloudDownResult" } }
        assertEquals("云存档文件解压缩失败", ShadowToast.getTextOfLatestToast())
        assertFalse(File(restoredData("com.other"), "shared_prefs/save.xml").exists())
        assertTrue(answers.none { it.first == "cloudDownResult" })
    }

    /** The plug-in lists the saves other players shared, downloads one, and the download is reported with its share id. */
    @Test(timeout = 30000)
    fun pluginDownloadsSharedCloudSaveAndReportsIt() {
        val binder = bindPlugin()
        binder.getNetData("getPlayerCloudFile**com.game", plugin)
        waitFor { playerFiles.isNotEmpty() }

        binder.getNetData("downPlayerCloudFile**" + playerFiles[0].id + "**2", plugin)
        val report = "/api/temporary/v1/cloud-archive/download-report"
        waitFor { answers.any { it.first == "cloudDownResult" } && requests.count { it.first == report } == 2 }
        assertSaveInGame()
        val reports = requests.filter { it.first == report }.map { it.second.split("&") }
        assertEquals(2, reports.size)
        assertTrue(reports.all { it.contains("shareArchiveId=31") && it.contains("type=2") })
        assertTrue(reports.any { it.contains("action=1") } && reports.any { it.contains("action=2") })
    }

    /** The plug-in renames one of the player's saves: the new name reaches the server and the plug-in hears it worked. */
    @Test(timeout = 30000)
    fun pluginRenamesOwnCloudSave() {
        bindPlugin().getNetData("editCloudFileName**com.game**5**boss", plugin)
        waitFor { answers.any { it.first == "editCloudNameSuccess" } }
        val edit = requests.first { it.first == "/api/app-surround/v1/cloud-archive/edit-name" }.second.split("&")
        assertTrue(edit.toString(), edit.containsAll(listOf("id=5", "archiveName=boss", "packageName=com.game")))
    }

    /** The plug-in deletes one of the player's saves: the delete reaches the server and the plug-in hears it worked. */
    @Test(timeout = 30000)
    fun pluginDeletesOwnCloudSave() {
        bindPlugin().getNetData("deleteCloudFile**5", plugin)
        waitFor { answers.any { it.first == "deleteCloudFileSuccess" } }
        assertTrue(requests.first { it.first == "/api/app-surround/v1/cloud-archive/delete" }.second.split("&").contains("ids=5"))
    }

    /**
     * The plug-in asks to delete one of the game's auto-click plans: the delete reaches the server and its
     * reply comes back to the plug-in under "connect_delect".
     */
    @Test(timeout = 30000)
    fun pluginDeletesAClickPlan() {
        bindPlugin().getNetData("CONNECT**delect**42", plugin)
        waitFor { answers.any { it.first == "connect_delect" } }
        val delete = requests.first { it.first == "/api/platform/v1/auto-click/connect/delete" }
        assertTrue(delete.second.split("&").contains("id=42"))
        val answer = answers.first { it.first == "connect_delect" }.second!!
        assertTrue(answer, answer.contains("plan-42"))
    }
}
