package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import com.pellanix.basecommonlib.utils.UserManager
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.pellanix.usercenter.service.LoginService
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.VerificationCodeLoginActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

/** Login through the app's login API: account and password, and a code sent to the phone; the login is saved for a re-login. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val server = MockWebServer()
    private val requests = ConcurrentLinkedQueue<RecordedRequest>()
    private val user = """{"code":200,"msg":"ok","data":{"userToken":{"token":"tk-9","expiresIn":7200},
        "userDetail":{"userId":9,"username":"alice","nickname":"Alice"}}}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                return when {
                    path.startsWith("/api/user/v1/login/check-security") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                    path.startsWith("/api/user/v5/login/phone-or-username") -> MockResponse().setBody(user)
                    path.startsWith("/api/public/v1/verifyCode/send") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":"sent"}""")
                    path.startsWith("/v1/api/user/login/smsCaptcha") -> MockResponse().setBody(user)
                    path.startsWith("/api/user/v2/password/modify-password-by-old-password") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("")
        SystemUserCache.setLoginStatus(false)
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        UserManager.clearUserInfo() // LoginService signs the user in for the older screens too
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun body(pathStart: String) = requests.first { it.path!!.startsWith(pathStart) }.body.readUtf8()

    @Test(timeout = 30000)
    fun passwordLoginSavesTheServersUserAndCloses() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.inputUsername.setText("alice")
        binding.inputPassword.setText("secret")
        binding.agreementCheckBox.isChecked = true
        assertEquals("登录", binding.btnLogin.text.toString()) // the button a user taps says what it does

        binding.btnLogin.performClick()
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("tk-9", SystemUserCache.getSystemUserCache()?.token)
        assertEquals("Alice", SystemUserCache.getSystemUserCache()?.nickname)
        val sent = body("/api/user/v5/login/phone-or-username")
        assertTrue(sent, sent.contains("accountNumber=alice"))
        assertFalse("the password goes out encrypted: $sent", sent.contains("password=secret"))
    }

    /** After a login here a changed password logs the same account in again: the login saved its record. */
    @Test(timeout = 30000)
    fun aPasswordChangedAfterThisLoginLogsTheAccountInAgain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().binding!!.run {
            inputUsername.setText("alice")
            inputPassword.setText("secret")
            agreementCheckBox.isChecked = true
            btnLogin.performClick()
        }
        waitUntil { login.get().isFinishing }
        login.destroy()
        val app = RuntimeEnvironment.getApplication()
        // the login screen hands its user to LoginService, which Robolectric runs only when told
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == LoginService::class.java.name }
        Robolectric.buildService(LoginService::class.java, started).create().startCommand(0, 1).destroy()

        val editor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, Intent(app, UpdateUserInfoActivity::class.java)
            .putExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, UpdateUserInfoActivity.FragmentFlags.passwordFlag)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = DataBindingUtil.getBinding<FragmentUpdatePasswordBinding>(editor.get().supportFragmentManager.fragments.single().requireView())!!
        page.oldPasswordInput.setText("secret")
        page.passwordInput.setText("new-pw1")
        page.btnConfirm.performClick()
        val logins = { requests.filter { it.path!!.startsWith("/api/user/v5/login/phone-or-username") } }
        waitUntil { logins().size == 2 }
        val again = logins().last().body.readUtf8()
        assertTrue(again, again.contains("accountNumber=alice"))
        editor.destroy()
    }

    @Test
    fun emptyPasswordAsksForItAndSendsNothing() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.inputUsername.setText("alice")
        binding.agreementCheckBox.isChecked = true

        binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.empty_password), binding.passwordError.text.toString())
        assertFalse(activity.isFinishing)
        assertEquals(0, server.requestCount)
    }

    @Test(timeout = 30000)
    fun codeLoginSendsTheCodeThenLogsInWithIt() {
        val activity = Robolectric.buildActivity(VerificationCodeLoginActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.inputPhone.setText("13800000000")
        binding.tvSendCode.performClick()
        waitUntil { requests.any { it.path!!.startsWith("/api/public/v1/verifyCode/send") } && !binding.tvSendCode.isEnabled }
        binding.inputCode.setText("2468")
        binding.agreementCheckBox.isChecked = true
        Thread.sleep(450) // the app's debounced clicks share one 400 ms window across views

        binding.btnLogin.performClick()
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("tk-9", SystemUserCache.getSystemUserCache()?.token)
        assertTrue(body("/api/public/v1/verifyCode/send").contains("mobile=13800000000"))
        val sent = body("/v1/api/user/login/smsCaptcha")
        assertTrue(sent, sent.contains("phone=13800000000") && sent.contains("smsCaptcha=2468"))
    }
}
