package com.torvenix.pellanix.sandbox.ui.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.torvenix.pellanix.sandbox.bean.AppInfoLite
import com.zhangkongapp.joke.pellanix.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * 导入本地游戏, opened from the sandbox tab's long press on "add local" ("allAdd"): the phone's own
 * apps come preselected and 添加 hands them to the tab on the event bus.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxListAppsActivityTest {

    private val received = ArrayList<List<*>>()
    private val subscriber = object {
        @Subscribe
        fun onApps(list: ArrayList<*>) {
            received.add(list)
        }
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(subscriber)
    }

    @Test
    fun addHandsThePreselectedPhoneAppsToTheTab() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.localgame"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.demo.localgame"
                sourceDir = "/data/app/com.demo.localgame/base.apk"
                nonLocalizedLabel = "本地游戏"
            }
        })
        EventBus.getDefault().register(subscriber)

        val intent = Intent(app, SandboxListAppsActivity::class.java).putExtra("allAdd", true)
        val page = Robolectric.buildActivity(SandboxListAppsActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.apps_recyclerview)
        val end = System.currentTimeMillis() + 10_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(1, list.adapter!!.itemCount)

        page.findViewById<android.view.View>(R.id.apps_add).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, received.size)
        val picked = received[0].single() as AppInfoLite
        assertEquals("com.demo.localgame", picked.packageName)
        assertEquals("/data/app/com.demo.localgame/base.apk", picked.path)
        assertTrue(page.isFinishing)
    }
}
