package com.torvenix.pellanix.forum.mvp.presenter

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import com.torvenix.pellanix.forum.http.BmCommonModule
import com.torvenix.pellanix.forum.mvp.contract.ModuleRealNameContract
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The forum's module real-name check asks the user server's module check and hands its answer to the view. */
@RunWith(RobolectricTestRunner::class)
class ModuleRealNamePresenterTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.SYVIMEX_USER_DOMAIN", server.url("/").toString())
        // the module keeps the address it was made with
        BmCommonModule.instance = null
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.SYVIMEX_USER_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun checkReachesTheUserServerAndShowsItsAnswer() {
        server.enqueue(MockResponse().setBody("""{"status":1,"msg":"ok","content":{"realNameSwitch":"1","status":2,"age":20}}"""))
        var shown: ModuleUserAuthenBean? = null
        var done = false
        val view = object : ModuleRealNameContract.View {
            override fun showAuthenticationResult(result: ModuleUserAuthenBean?, errorMsg: String?) {
                shown = result
                done = true
            }
        }
        ModuleRealNamePresenter(RuntimeEnvironment.getApplication(), view)
            .moduleUserAuthentication(mutableMapOf<String, Any>("moduleCode" to "community_real_name_type"))
        val end = System.currentTimeMillis() + 10000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        val path = server.takeRequest(10, TimeUnit.SECONDS)!!.path!!
        assertTrue(path, path.startsWith("/api/user/v2/user-authentication/module/check-user"))
        assertTrue(path, path.contains("moduleCode=community_real_name_type"))
        assertEquals(20, shown?.age)
    }
}
