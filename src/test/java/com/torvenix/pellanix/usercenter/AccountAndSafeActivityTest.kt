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

/** Account and safety: the settings' route opens it, and its password row changes the password with the old one. */
@RunWith(RobolectricTestRunner::class)
class AccountAndSafeActivityTest {

    private val server = MockWebServer()
    private val bodies = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/api/user/v2/password/modify-password-by-old-password")) {
                    bodies.add(request.body.readUtf8())
                    return MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                }
                return MockResponse().setResponseCode(404)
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
