package com.torvenix.pellanix.sandbox.broadcast

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.torvenix.pellanix.sandbox.utils.ModAloneUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The MOD app's install progress, sent to the registered receiver, reaches the install listener; a missing step is -1. */
@RunWith(RobolectricTestRunner::class)
class InstallProgressReceiverTest {

    @After
    fun clear() {
        ModAloneUtils.getInstance().secondPlayProgress = null
    }

    @Test
    fun forwardsProgressToTheListener() {
        val app = RuntimeEnvironment.getApplication()
        val got = ArrayList<String>()
        ModAloneUtils.getInstance().secondPlayProgress =
            ModAloneUtils.SecondPlayProgress { path, pkg, progress -> got.add("$path|$pkg|$progress") }
        val target = ComponentName(app, InstallProgressReceiver::class.java)
        app.sendBroadcast(Intent().setComponent(target)
            .putExtra("bm_add_game_path", "/sdcard/a.apk")
            .putExtra("bm_add_game_packageName", "com.example.a")
            .putExtra("bm_add_game_progress", 40))
        app.sendBroadcast(Intent().setComponent(target).putExtra("bm_add_game_packageName", "com.example.a"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("/sdcard/a.apk|com.example.a|40", "null|com.example.a|-1"), got)
    }
}
