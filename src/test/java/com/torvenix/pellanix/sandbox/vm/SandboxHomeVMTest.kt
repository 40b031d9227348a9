package com.torvenix.pellanix.sandbox.vm

import android.os.Looper
import com.torvenix.pellanix.basecommons.base.BaseApplication
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The older sandbox tab's "恢复安装" menu item: the saved user info reaches the server's recover request.
 */
@RunWith(RobolectricTestRunner::class)
class SandboxHomeVMTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":null}"""))
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    @Test
    fun recoverInstallSendsTheSavedUserInfo() {
        SandboxHomeVM().requestOldModCrop("{\"userId\":42}")
        var request: RecordedRequest? = null
        val end = System.currentTimeMillis() + 10000
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            request = server.takeRequest(50, TimeUnit.MILLISECONDS)
        }
        assertNotNull(request)
        assertEquals("/api/platform/v1/mod/old-mod-crop", request!!.requestUrl!!.encodedPath)
        assertEquals("{\"userId\":42}", request.requestUrl!!.queryParameter("userInfo"))
    }
}
