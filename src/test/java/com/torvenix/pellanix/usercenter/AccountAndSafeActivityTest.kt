package com.torvenix.pellanix.usercenter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.basecommons.constant.CommonConstants
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.pellanix.usercenter.ui.activity.FindPasswordByTelActivity
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.setting.AccountAndSafeActivity
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdatePasswordFragment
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Account and safety: the settings' route opens it, and its password row changes the password with
 * the old one; a forgotten one is set again with a code sent to the bound phone.
 */
@RunWith(RobolectricTestRunner::class)
class AccountAndSafeActivityTest {

    private val server = MockWebServer()
    private val bodies = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/api/user/v2/password/modify-password-by-old-password") ||
                        path.startsWith("/api/user/v2/password/modify-password-by-sms-captcha") -> {
                        bodies.add(path + " " + request.body.readUtf8())
                        MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                    }
                    path.startsWith("/api/public/v1/verifyCode/send") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":"sent"}""")
                    path.startsWith("/api/user/v1/detail/token") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{"username":"ann","id":9}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("token-1")
        SystemUserCache.setTel("13800001111")
    }

    @After
    fun tearDown() {
        SystemUserCache.setTel(null)
        System.clearProperty("pellanix.server")
        server.shutdown()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun forgottenPasswordIsSetAgainWithACodeToTheBoundPhone() {
        val intent = Intent().putExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, UpdateUserInfoActivity.FragmentFlags.passwordFlag)
        val editor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = editor.supportFragmentManager.fragments.single() as UpdatePasswordFragment
        Thread.sleep(450) // the app's clicks are debounced by 400 ms across views
        DataBindingUtil.getBinding<FragmentUpdatePasswordBinding>(page.requireView())!!.tvForgetPassword.performClick()
        var started: Intent? = null
        waitUntil { started = shadowOf(editor).nextStartedActivity; started != null }
        assertEquals(FindPasswordByTelActivity::class.java.name, started!!.component!!.className)
        assertEquals("13800001111", started!!.getStringExtra("key_tel"))

        val find = Robolectric.buildActivity(FindPasswordByTelActivity::class.java, started).setup().get()
        val b = find.binding!!
        Thread.sleep(450)
        b.tvSendCode.performClick()
        waitUntil { !b.tvSendCode.isEnabled }
        b.inputCode.setText("1357")
        b.inputPassword.setText("fresh")
        Thread.sleep(450)
        b.btnConfirm.performClick()
        waitUntil { find.isFinishing }
        val body = bodies.peek()!!
        assertTrue(body, body.startsWith("/api/user/v2/password/modify-password-by-sms-captcha") &&
            body.contains("phone=13800001111") && body.contains("smsCaptcha=1357"))
    }

    @Test(timeout = 30000)
    fun thePasswordRowChangesThePassword() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouterUtils.navigate(null, CommonConstants.ARouterPaths.accountAndSafePath, host)
        assertEquals(AccountAndSafeActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)

        val safe = Robolectric.buildActivity(AccountAndSafeActivity::class.java).setup().get()
        assertEquals(View.GONE, safe.binding!!.accountSafePoint.visibility)
        Thread.sleep(450) // the app's clicks are debounced by 400 ms across views
        safe.binding!!.tvUpdatePassword.performClick()
        val intent: Intent = shadowOf(safe).nextStartedActivity
        assertEquals(UpdateUserInfoActivity.FragmentFlags.passwordFlag, intent.getIntExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, 0))

        val editor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = editor.supportFragmentManager.fragments.single() as UpdatePasswordFragment
        val binding = DataBindingUtil.getBinding<FragmentUpdatePasswordBinding>(page.requireView())!!
        binding.oldPasswordInput.setText("old-secret")
        binding.passwordInput.setText("new-secret")
        binding.btnConfirm.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (SystemUserCache.getSystemUserCache()?.password != "new-secret" && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val body = bodies.peek()!!
        assertTrue(body, body.contains("oldPassword=") && body.contains("newPassword=") && body.contains("token=token-1") && !body.contains("new-secret"))
        assertEquals("new-secret", SystemUserCache.getSystemUserCache()?.password)
    }
}
