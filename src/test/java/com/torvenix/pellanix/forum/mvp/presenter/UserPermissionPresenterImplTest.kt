package com.torvenix.pellanix.forum.mvp.presenter

import android.os.Looper
import com.pellanix.forum.http.bean.forum.UserPermissionInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.forum.http.UserModule
import com.torvenix.pellanix.forum.http.UserService
import com.torvenix.pellanix.forum.mvp.view.UserPermissionView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The user's forum permissions come from the forum domain to the view; a failed call reports an error. */
@RunWith(RobolectricTestRunner::class)
class UserPermissionPresenterImplTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.SYVIMEX_FORUM_DOMAIN", server.url("/").toString())
        // The module keeps the address it was first built on.
        UserModule.service = UserModule.retrofit.newBuilder().baseUrl(server.url("/")).build().create(UserService::class.java)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_FORUM_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun permissionsReachTheViewAndAFailureReportsAnError() {
        var info: UserPermissionInfo? = null
        var error: String? = null
        val view = object : UserPermissionView {
            override fun showUserPermissionInfo(userPermissionInfo: UserPermissionInfo) { info = userPermissionInfo }
            override fun showError(e: String) { error = e }
        }
        val presenter = UserPermissionPresenterImpl(RuntimeEnvironment.getApplication(), view)

        server.enqueue(MockResponse().setBody("""{"state":"1","msg":"admin,top"}"""))
        presenter.loadData()
        waitFor { info != null }
        assertEquals("admin,top", info?.msg)
        assertTrue(server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path!!.startsWith("/bbs_two/get_qx_str.action"))

        server.enqueue(MockResponse().setBody("not json"))
        presenter.loadData()
        waitFor { error != null }
        assertTrue(error != null)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
