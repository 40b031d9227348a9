package com.torvenix.pellanix.basecommons.network

import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.resource.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.http.GET
import retrofit2.http.Query

/** The domain setting, the ApiResponse envelope and its ApiException path, as the repos use them. */
@RunWith(RobolectricTestRunner::class)
class ApiDomainTest {

    interface ConfigService {
        @GET("api/public/v1/config/key")
        suspend fun getConfig(@Query("key") key: String): ApiResponse<String?>
    }

    /** A repository as the app writes them: an ApiDomainRetrofit service wrapped by flowWrapper. */
    class ConfigRepo : BaseHttpFlowRepo() {
        private val service = ApiDomainRetrofit.getInstance().getApiService(ConfigService::class.java)
        suspend fun config(key: String): Flow<String?> = flowWrapper { service.getConfig(key) }
    }

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    @Test(timeout = 20000)
    fun requestGoesToTheConfiguredDomainAndYieldsTheEnvelopeData() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":"on"}"""))

        assertEquals("on", ConfigRepo().config("sdk_in_main_activity").first())
        assertEquals("/api/public/v1/config/key?key=sdk_in_main_activity", server.takeRequest(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)
    }

    @Test(timeout = 20000)
    fun failedEnvelopeReachesTheCollectorAsApiException() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":401,"msg":"请先登录","data":null}"""))

        try {
            ConfigRepo().config("k").first()
            fail("a failed envelope must not yield data")
        } catch (e: ApiException) {
            assertEquals(401, e.errorCode)
            assertEquals("请先登录", e.errorMsg)
        }
    }

    @Test
    fun settingFollowsTheEnvironmentAndTheOverride() {
        System.clearProperty("pellanix.API_DOMAIN")
        try {
            // Environment code 2 (TEST), as BmApplication applies it at start.
            AppConfig.applyEnvironment(2)
            assertEquals("https://test-h5.service.example/syvimex-h5/", AppConfig.h5BaseUrl)
            assertEquals("https://test-api.service.example/v3571/api/static/mianze", AppConfig.mianzeApiUrl)
            // A key the environment does not name falls back to the plain entry.
            assertEquals("local-access-id", Provider.getValue("ACCESS_ID"))
            System.setProperty("pellanix.server", "http://localhost:8080/")
            assertEquals("http://localhost:8080/", Provider.getProperty("SYVIMEX_USER_DOMAIN"))
            assertEquals("local-access-id", Provider.getValue("ACCESS_ID"))
        } finally {
            System.clearProperty("pellanix.server")
            AppConfig.applyEnvironment(1)
        }
        assertEquals("https://h5.service.example/syvimex-h5/", AppConfig.h5BaseUrl)
    }
}
