package com.fennonor.home

import org.junit.After
import cloud.CloudManager
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.zhangkongapp.joke.pellanix.R
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import virtualapp.AppInstaller
import virtualapp.AppLauncher
import virtualapp.VirtualAppManager
import java.io.File

/**
 * The modifier's home: an empty space offers the add button, which lists the phone's apps; the
 * picked app is installed into the virtual space, shows in the grid and starts from its tile; a
 * long press offers each tile's delete, which removes the app from the space.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    /** A launched game's play session reports on its own timer thread: end it so it reports into no later test. */
    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
    }


    private fun installOnPhone() {
        val app = RuntimeEnvironment.getApplication()
        val apk = File(app.cacheDir, "demo_game.apk").apply { writeBytes(byteArrayOf(0x50, 0x4b, 3, 4)) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.demo.modgame"
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.demo.modgame"
                sourceDir = apk.path
                nonLocalizedLabel = "演示游戏"
            }
        })
    }

    private fun tiles(home: HomeActivity): List<View> {
        val grid = home.findViewById<RecyclerView>(R.id.home_launcher)
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 1280)
        return (0 until grid.childCount).map { grid.getChildAt(it) }
    }

    @Test
    fun pickedAppIsAddedToTheGridAndStartsFromItsTile() {
        installOnPhone()

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_not_item).visibility)

        home.findViewById<View>(R.id.home_onceAdd).performClick()
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(ListAppsActivity::class.java.name, pick.intent.component?.className)

        val list = Robolectric.buildActivity(ListAppsActivity::class.java, pick.intent).setup().get()
        val apps = list.findViewById<ListView>(R.id.list_apps)
        val row = (0 until apps.adapter.count).first { apps.adapter.getItem(it) == "演示游戏" }
        apps.performItemClick(null, row, row.toLong())
        list.findViewById<View>(R.id.list_apps_add).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)

        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(VirtualAppManager.isAppInstalled("com.demo.modgame"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_has_item).visibility)

        val tile = tiles(home).first { it.findViewById<TextView>(R.id.item_app_name).text == "演示游戏" }
        tile.performClick()
        assertEquals("com.demo.modgame", AppLauncher.getLastLaunched())
    }

    @Test
    fun longPressedTileDeletesTheAppFromTheVirtualSpace() {
        installOnPhone()
        assertEquals(AppInstaller.INSTALL_OK, AppInstaller.installClone("com.demo.modgame"))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_has_item).visibility)

        tiles(home).first { it.findViewById<TextView>(R.id.item_app_name).text == "演示游戏" }.performLongClick()
        val del = tiles(home).first { it.findViewById<TextView>(R.id.item_app_name).text == "演示游戏" }
            .findViewById<View>(R.id.item_app_del)
        assertEquals(View.VISIBLE, del.visibility)
        del.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(VirtualAppManager.isAppInstalled("com.demo.modgame"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_not_item).visibility)
    }
}
