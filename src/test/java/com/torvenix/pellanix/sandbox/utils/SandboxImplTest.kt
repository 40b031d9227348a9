package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solrotro.virtualbox_core.VirtualCore
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.ui.adapter.GameClassificationAdapter
import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The MOD list's row of a finished download, with the sandbox the app registers at start: a game
 * built for 64-bit ABIs only asks for the 64-bit MOD app instead of going into the 32-bit space;
 * one that also carries 32-bit libraries is installed.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxImplTest {
    private val installs = ArrayList<AppInfo>()

    @Subscribe
    fun onMessage(message: Message) {
        if (message.what == -3000) installs.add(message.obj as AppInfo)
    }

    private fun finishedModDownload(activity: Activity, vararg abis: String): AppInfo {
        val apk = File(activity.cacheDir, "mod_${abis.joinToString("_")}.apk")
        ZipOutputStream(apk.outputStream()).use { zip ->
            abis.forEach { zip.putNextEntry(ZipEntry("lib/$it/libgame.so")); zip.closeEntry() }
        }
        return AppInfo().apply {
            appid = 8801
            apppackagename = "com.demo.mod"
            modName = "mod"
            apksavedpath = apk.path
            state = 5
            appstatus = 0
        }
    }

    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun finishedModDownloadOf64BitOnlyGameAsksForThe64BitModApp() {
        VirtualCore.getInstance().hostSo64 = true
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = GameClassificationAdapter(mutableListOf(AppInfoEntity()), "")
        adapter.setTitle(activity.getString(R.string.Select_MOD))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        EventBus.getDefault().register(this)
        try {
            adapter.notifyItemChanged(0, finishedModDownload(activity, "arm64-v8a"))
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(installs.isEmpty())
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue(texts(dialog.window!!.decorView).any { it.contains("64位插件") })
            dialog.dismiss()

            adapter.notifyItemChanged(0, finishedModDownload(activity, "arm64-v8a", "armeabi-v7a"))
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, installs.size)
            assertNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
