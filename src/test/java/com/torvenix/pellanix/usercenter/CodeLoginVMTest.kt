package com.torvenix.pellanix.usercenter

import android.os.Looper
import androidx.lifecycle.LiveData
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.utils.saveLoginResult
import com.torvenix.pellanix.usercenter.vm.CodeLoginVM
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * The code login of VerificationCodeLoginActivity: the code is sent to the phone, the phone and
 * code log in, and the answered user is saved as logged in; a refused code gives no user.
 */
@RunWith(RobolectricTestRunner::class)
class CodeLoginVMTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("")
        SystemUserCache.setLoginStatus(false)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun <T> await(data: LiveData<T>): T? {
        val end = System.currentTimeMillis() + 10_000
        while (!data.isInitialized && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue("nothing posted", data.isInitialized)
        return data.value
    }

    @Test(timeout = 30000)
    fun codeIsSentThenThePhoneAndCodeLogIn() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":"sent"}"""))
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"userToken":{"token":"tk-5","expiresIn":7200},"userDetail":{"userId":5,"username":"u5","nickname":"Five"}}}"""))
        val vm = CodeLoginVM()

        assertEquals(true, await(vm.sendCode(mapOf("mobile" to "13800000000"))))
        val send = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(send.path!!, send.path!!.startsWith("/api/public/v1/verifyCode/send"))
        assertTrue(send.body.readUtf8().contains("mobile=13800000000"))

        val user = await(vm.smsCaptchaLogin(mapOf("phone" to "13800000000", "smsCaptcha" to "2468")))!!
        val login = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertTrue(login.path!!, login.path!!.startsWith("/v1/api/user/login/smsCaptcha"))
        assertTrue(login.body.readUtf8().contains("smsCaptcha=2468"))

        saveLoginResult(user, "13800000000", null)
        val cache = SystemUserCache.getSystemUserCache()!!
        assertEquals("tk-5", cache.token)
        assertEquals("Five", cache.nickname)
        assertTrue(cache.loginStatus)
    }

    @Test(timeout = 30000)
    fun aRefusedCodeGivesNoUser() {
        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"验证码错误","data":null}"""))

        assertNull(await(CodeLoginVM().smsCaptchaLogin(mapOf("phone" to "13800000000", "smsCaptcha" to "0000"))))
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertEquals("", SystemUserCache.getSystemUserCache()?.token ?: "")
    }
}
