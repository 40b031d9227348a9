package com.torvenix.upcloud.ui.activity

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellanix.greendaolib.bean.AppWebDiskInfo
import com.torvenix.community.ui.activity.CommunityPersonalCenterActivity
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.upcloud.R
import com.torvenix.upcloud.ui.MainPickerActivity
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

/**
 * My own UP page offers my web disk; its list shows my files from the server, and editing a file
 * opens the upload picker with the file's app chosen.
 */
@RunWith(RobolectricTestRunner::class)
class MyWebDiskActivityTest {

    private val server = MockWebServer()
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun <T : android.app.Activity> started(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { controllers.add(it) }.get()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        CacheUtils.putLong(SystemUserCache.KEY_ID, 7L)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.startsWith("/api/app-new/v1/up-app/page") && request.path!!.contains("status=2") ->
                    MockResponse().setBody("""{"code":200,"data":[{"id":90,"sourceAppId":12,"name":"像素地牢","status":1,
                        "packageName":"com.example.pixel","versionName":"1.2","sizeStr":"50M","features":"地牢探险",
                        "upAppImages":[{"url":"https://img/1.jpg"}]}]}""")
                else -> MockResponse().setBody("""{"code":200,"data":[]}""")
            }
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // the lists stop listening to the download engine's events when their pages go
        controllers.forEach { it.pause().stop().destroy() }
        System.clearProperty("pellanix.API_DOMAIN")
        CacheUtils.putLong(SystemUserCache.KEY_ID, 0L)
        server.shutdown()
    }

    private fun waitFor(root: View, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            Thread.sleep(10)
        }
    }

    @Test(timeout = 40000)
    fun myPageOpensMyWebDiskAndEditingOpensThePicker() {
        val page = started(CommunityPersonalCenterActivity::class.java,
            android.content.Intent(RuntimeEnvironment.getApplication(), CommunityPersonalCenterActivity::class.java)
                .putExtra("userId", "7"))
        val entry = page.findViewById<View>(com.torvenix.community.R.id.tv_report)
        assertEquals(View.VISIBLE, entry.visibility)
        entry.performClick()
        val open = shadowOf(page).nextStartedActivity
        assertEquals(MyWebDiskActivity::class.java.name, open.component?.className)

        val disk = started(MyWebDiskActivity::class.java, open)
        val root = disk.window.decorView
        var list: RecyclerView? = null
        waitFor(root) {
            list = root.findViewById(R.id.recycler_view)
            list?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_app_name)?.text?.isNotEmpty() == true
        }
        val row = list!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("像素地牢", row.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals(View.GONE, row.findViewById<View>(R.id.iv_edit).visibility)

        // edit mode shows the edit button; editing opens the picker with the file
        disk.findViewById<View>(R.id.tv_edit).performClick()
        waitFor(root) { list!!.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.iv_edit)?.visibility == View.VISIBLE }
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_edit).performClick()
        val picker = shadowOf(disk).nextStartedActivity
        assertEquals(MainPickerActivity::class.java.name, picker.component?.className)
        val file = picker.getSerializableExtra("extraObject") as AppWebDiskInfo
        assertEquals("com.example.pixel", file.packageName)
        assertEquals(listOf("https://img/1.jpg"), file.localImgPaths)

        // the file's app is installed: the picker chooses it and fills in the introduction
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.pixel"
            versionName = "1.2"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.example.pixel"
                sourceDir = "/nonexistent/base.apk"
                nonLocalizedLabel = "像素地牢"
            }
        })
        val pick = started(MainPickerActivity::class.java, picker)
        assertEquals(View.VISIBLE, pick.findViewById<View>(R.id.ll_selected_app).visibility)
        assertEquals("像素地牢", pick.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("1.2 | 未知大小", pick.findViewById<TextView>(R.id.tv_app_info).text.toString())
        assertEquals("地牢探险", pick.findViewById<TextView>(R.id.et_features).text.toString())
        assertEquals(View.VISIBLE, pick.findViewById<View>(R.id.tv_upload).visibility)
        assertTrue(pick.packageInfo?.packageName == "com.example.pixel")
    }

    @Test(timeout = 40000)
    fun theUploadingTabListsThisDevicesUploadsAndDeletesOne() {
        val dao = com.pellanix.greendaolib.db.SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao
        // the app's database stays open across tests in one run: start from no records
        dao.deleteAll()
        dao.insert(AppWebDiskInfo().apply {
            userId = 7L
            packageName = "com.example.pixel"
            name = "像素地牢"
            version = "1.2"
            size = 5000L
            status = 2
            errorMsg = "上传状态：暂停"
        })
        val disk = started(MyWebDiskActivity::class.java)
        val root = disk.window.decorView
        disk.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).setCurrentItem(4, false)
        var row: View? = null
        waitFor(root) {
            row = disk.supportFragmentManager.fragments.filterIsInstance<com.torvenix.upcloud.ui.fragment.MyWebDiskUpdateFragment>()
                .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        assertEquals("像素地牢", row!!.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals("上传状态：暂停", row!!.findViewById<TextView>(R.id.tv_app_state).text.toString())
        assertEquals("上传中(1)", disk.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(4)!!.text)

        // deleting drops the record and gives its space back on the server
        row!!.findViewById<View>(R.id.tv_delete).performClick()
        val end = System.currentTimeMillis() + 10000
        var request: RecordedRequest? = null
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            request = generateSequence { server.takeRequest(10, java.util.concurrent.TimeUnit.MILLISECONDS) }
                .firstOrNull { it.path!!.startsWith("/api/app-new/v1/up-app/remove-upload-space") }
        }
        assertTrue(request!!.body.readUtf8().contains("size=5000"))
        assertEquals(0, dao.queryBuilder().list().size)
        waitFor(root) { disk.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(4)!!.text == "上传中(0)" }
        assertEquals("上传中(0)", disk.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(4)!!.text)
    }

    /** A paused upload sent again from the uploading tab, in a run where the picker has uploaded nothing. */
    @Test(timeout = 40000)
    fun retryingAPausedUploadSendsTheApkToTheObjectStore() {
        val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request.method + " " + request.path)
                return MockResponse().setBody(if (request.path!!.startsWith("/api/public/v1/aliyun/oss/get-upload-info"))
                    """{"code":200,"data":{"apkBucket":"apks"},"StatusCode":200,"AccessKeyId":"k","AccessKeySecret":"s",
                        "SecurityToken":"t","Expiration":"2099-01-01T00:00:00Z"}""" else """{"code":200,"data":[]}""")
            }
        }
        System.setProperty("pellanix.OSS_ENDPOINT", server.url("/").toString().trimEnd('/'))
        // no upload client made yet in this process
        com.torvenix.upcloud.utils.UpAppUploadManager.getOrCreateInstance()!!.ossClient = null
        val apk = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "miner.apk").apply { writeBytes(ByteArray(2048)) }
        val dao = com.pellanix.greendaolib.db.SyvimexDBManager.getInstance().daoSession.appWebDiskInfoDao
        dao.deleteAll()
        dao.insert(AppWebDiskInfo().apply {
            userId = 7L
            packageName = "com.example.miner"
            name = "星际矿工"
            version = "2.0"
            versionCode = "20"
            size = apk.length()
            status = 2
            errorMsg = "上传状态：暂停"
            apkLocalFile = apk.absolutePath
            apkObjectKey = "up/miner.apk"
            identification = "miner-20"
        })
        try {
            val disk = started(MyWebDiskActivity::class.java)
            val root = disk.window.decorView
            disk.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).setCurrentItem(4, false)
            var row: View? = null
            waitFor(root) {
                row = disk.supportFragmentManager.fragments.filterIsInstance<com.torvenix.upcloud.ui.fragment.MyWebDiskUpdateFragment>()
                    .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
                row != null
            }
            row!!.findViewById<View>(R.id.tv_retry).performClick()
            waitFor(root) { requests.any { it.contains("/up/miner.apk") } }
            assertTrue(requests.toString(), requests.any { it.contains("/up/miner.apk") })
        } finally {
            System.clearProperty("pellanix.OSS_ENDPOINT")
        }
    }

    /** Edit mode turned on before a tab's list is first built reaches that list too. */
    @Test(timeout = 40000)
    fun editModeReachesAListBuiltAfterItWasTurnedOn() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/api/app-new/v1/up-app/page") && request.path!!.contains("status=1"))
                    MockResponse().setBody("""{"code":200,"data":[{"id":91,"sourceAppId":13,"name":"星际矿工","status":0,
                        "packageName":"com.example.miner","versionName":"2.0","sizeStr":"30M"}]}""")
                else MockResponse().setBody("""{"code":200,"data":[]}""")
        }
        val disk = started(MyWebDiskActivity::class.java)
        val root = disk.window.decorView
        disk.findViewById<View>(R.id.tv_edit).performClick()
        assertEquals("完成", disk.findViewById<TextView>(R.id.tv_edit).text.toString())

        disk.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        var row: View? = null
        waitFor(root) {
            row = disk.supportFragmentManager.fragments.filterIsInstance<com.torvenix.upcloud.ui.fragment.MyWebDiskFragment>()
                .firstOrNull { it.arguments?.getInt("type") == com.torvenix.upcloud.ui.fragment.MyWebDiskFragment.TYPE_PENDING }
                ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
            row?.findViewById<TextView>(R.id.tv_app_name)?.text?.isNotEmpty() == true
        }
        assertEquals("星际矿工", row!!.findViewById<TextView>(R.id.tv_app_name).text.toString())
        assertEquals(View.VISIBLE, row!!.findViewById<View>(R.id.iv_edit).visibility)
        assertEquals(View.VISIBLE, row!!.findViewById<View>(R.id.iv_delect).visibility)
    }
}
