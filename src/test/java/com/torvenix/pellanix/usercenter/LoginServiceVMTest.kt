package com.torvenix.pellanix.usercenter

import android.os.Looper
import androidx.lifecycle.LiveData
import com.torvenix.pellanix.usercenter.vm.LoginServiceVM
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * LoginService's requests: the password login goes to the user server with the account fields, a
 * failed reply gives null (the service's signal to retry), and the one-key register hands back the
 * account the server made.
 */
@RunWith(RobolectricTestRunner::class)
class LoginServiceVMTest {

    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    /** Waits until [data] has been posted (a null post counts). */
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
    fun passwordLoginSendsTheAccountAndYieldsTheUser() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"username":"bm_user","userDetail":{"id":7,"username":"bm_user"}}}"""))
        val vm = LoginServiceVM()

        vm.loginByPassword(mapOf("accountNumber" to "bm_user", "password" to "enc", "time" to 1))

        val user = await(vm.getUserInfoLiveData())
        assertEquals("bm_user", user?.userDetail?.username)
        assertEquals(7L, user?.userDetail?.id)
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/api/user/v5/login/phone-or-username", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("accountNumber=bm_user") && body.contains("password=enc") && body.contains("time=1"))
    }

    @Test(timeout = 30000)
    fun failedLoginPostsNullForTheRetry() {
        server.enqueue(MockResponse().setBody("""{"code":500,"msg":"密码错误","data":null}"""))
        val vm = LoginServiceVM()

        vm.loginByPassword(mapOf("accountNumber" to "bm_user", "password" to "bad"))

        assertNull(await(vm.getUserInfoLiveData()))
    }

    @Test(timeout = 30000)
    fun oneKeyRegisterYieldsTheNewAccount() {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":{"username":"auto_1","password":"p1"}}"""))
        val vm = LoginServiceVM()

        vm.oneKeyRegister(mapOf("deviceCode" to "d1"))

        val account = await(vm.getRegisterLiveData())
        assertEquals("auto_1", account?.username)
        assertEquals("p1", account?.password)
        assertEquals("/api/user/v1/register/automatic", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
    }
}
