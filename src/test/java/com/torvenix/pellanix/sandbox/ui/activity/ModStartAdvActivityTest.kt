package com.torvenix.pellanix.sandbox.ui.activity

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig
import com.facebook.drawee.backends.pipeline.Fresco
import com.solrotro.virtualbox_core.VirtualCore
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.ConfigManager
import com.torvenix.pellanix.sandbox.utils.ModTimerTask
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
import java.time.Duration
import java.util.Collections

/**
 * The MOD start screen asks the server for the game's custom ads and compatibility switches, shows
 * the inner ad's countdown (the ad stand-ins fill nothing) and then hands the game to the virtual
 * space, whose start broadcast marks it started; the screen then closes.
 */
@RunWith(RobolectricTestRunner::class)
class ModStartAdvActivityTest {
    private val server = MockWebServer()
    private val paths = Collections.synchronizedList(ArrayList<String>())

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!.substringBefore('?')
                paths.add(path)
                val data = when (path) {
                    "/api/platform/v1/custom-ad/list" ->
                        """[{"type":1,"frequency":1,"days":1,"innerAdList":[{"id":7,"imgUrl":"","jumpUrl":""}]}]"""
                    "/api/platform/v1/sandbox-compatible/config" -> """{"state":1}"""
                    else -> "null"
                }
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":$data}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        Fresco.initialize(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun countsDownAfterTheCustomAdAndLaunchesTheGame() {
        val app = RuntimeEnvironment.getApplication()
        val pkg = "com.example.modstart"
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Mod Start" }
        })
        VirtualCore.getInstance().addAppToVirtualBox(pkg, false, MutableLiveData<PackageAppData>(), 0, pkg)

        val bundle = Bundle().apply {
            putString(ModStartAdvActivity.PACKAGENAME, pkg)
            putString(ModStartAdvActivity.APPNAME, "Mod Start")
            putString(ModStartAdvActivity.APPID, "42")
            putInt(ModStartAdvActivity.SKIPTIME, 1)
        }
        val controller = Robolectric.buildActivity(ModStartAdvActivity::class.java,
            Intent(app, ModStartAdvActivity::class.java).putExtra("bundle", bundle)).setup()

        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && !(ModTimerTask.StatusMap[pkg] == "success" && controller.get().isFinishing)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
        assertEquals("success", ModTimerTask.StatusMap[pkg])
        assertTrue(controller.get().isFinishing)
        assertTrue(paths.contains("/api/platform/v1/custom-ad/list"))
        // the inner ad shown is remembered, so the next start rotates to the next one
        assertEquals("1,1,1", ConfigManager.getString("${pkg}_game_ad_info"))
        assertEquals("Mod Start", ConfigManager.getString("sh_appName"))
    }

    @Test(timeout = 30000)
    fun aGameOfThe64BitModAppIsHandedToThatApp() {
        val app = RuntimeEnvironment.getApplication()
        // The 64-bit MOD app is on the phone; its game is kept in that app's space only.
        val mod = AppConfig.VIRTUAL_APP_PACKAGE
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(mod),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = mod; name = "$mod.MainActivity" } })
        val bundle = Bundle().apply {
            putString(ModStartAdvActivity.PACKAGENAME, "com.example.remote")
            putString(ModStartAdvActivity.APPNAME, "Remote")
            putString(ModStartAdvActivity.APPID, "43")
            putInt(ModStartAdvActivity.SKIPTIME, 1)
            putBoolean(ModStartAdvActivity.REMOTEAPK, true)
            putString(ModStartAdvActivity.DISNETWORK, "false")
        }
        Robolectric.buildActivity(ModStartAdvActivity::class.java, Intent(app, ModStartAdvActivity::class.java).putExtra("bundle", bundle)).setup()
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && shadowOf(app).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(30)
        }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(mod, started?.component?.packageName)
        assertEquals("com.example.remote", started.getStringExtra("packageName"))
    }
}
