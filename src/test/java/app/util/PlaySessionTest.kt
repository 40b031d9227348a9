package app.util

import android.os.Looper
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.PlayState
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A launched game's play session reports it online at every interval and adds the interval to the
 * game's stored play time; leaving the game stops the reports.
 */
@RunWith(RobolectricTestRunner::class)
class PlaySessionTest {
    private val server = MockWebServer()
    private val reports = CopyOnWriteArrayList<String>()
    private val checks = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/api/temporary/v1/usage-log/report")) reports.add(request.body.readUtf8())
                if (request.path!!.startsWith("/api/platform/v1/anti-indulgence/get-game-download-switch")) checks.add(request.path!!)
                return MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        CloudManager.getInstance().exitGame()
        CloudManager.getInstance().onlineIntervalSeconds = 60
        PlayState.onlineSeconds = 0
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(50)
        }
        return condition()
    }

    @Test(timeout = 30000)
    fun eachIntervalReportsTheGameOnlineAndCountsItsPlayTime() {
        val app = RuntimeEnvironment.getApplication()
        CloudManager.getInstance().onlineIntervalSeconds = 1
        CloudManager.getInstance().onGameLaunched(app, "com.example.onlinegame")
        val key = app.packageName + "_accumulate"
        val before = KvStore.getString(key).toIntOrNull() ?: 0

        assertTrue("online report", waitFor { reports.any { it.contains("state=1") } })
        val report = reports.first { it.contains("state=1") }
        assertTrue(report, report.contains("packageName=com.example.onlinegame"))
        assertTrue("play time counted", (KvStore.getString(key).toIntOrNull() ?: 0) > before)

        CloudManager.getInstance().exitGame()
        val count = reports.size
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("no reports after leaving", count, reports.size)
    }

    @Test(timeout = 30000)
    fun anIntervalThatPassesTheCheckMarkStillChecksThePlayTime() {
        // 299 s online, then a 2 s tick passes the 300 s mark (5 minutes) without landing on it
        PlayState.onlineSeconds = 299
        CloudManager.getInstance().onlineIntervalSeconds = 2
        CloudManager.getInstance().onGameLaunched(RuntimeEnvironment.getApplication(), "com.example.onlinegame")

        assertTrue("launch check, then the check at the mark", waitFor { checks.size >= 2 })
    }
}
