package com.torvenix.pellanix.usercenter

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import android.text.method.PasswordTransformationMethod
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.utils.AESUtils
import com.torvenix.pellanix.forum.utils.AccountUtils
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdatePasswordBinding
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdatePasswordFragment
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import com.torvenix.pellanix.usercenter.databinding.FragmentUpdateNicknameBinding
import com.torvenix.pellanix.usercenter.ui.activity.UpdateUserInfoActivity
import com.torvenix.pellanix.usercenter.ui.activity.UserInfoActivity
import com.torvenix.pellanix.usercenter.ui.fragment.user.UpdateNicknameFragment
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
 * The profile editor: the user info's nickname row opens its page, and a nickname the server takes
 * is kept; a changed password logs the account in again with it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateUserInfoActivityTest {

    private val server = MockWebServer()
    private val bodies = ConcurrentLinkedQueue<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.startsWith("/api/user/v2/detail/modify-nickname")) {
                    bodies.add(request.body.readUtf8())
                    return MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                }
                if (request.path!!.startsWith("/api/user/v2/password/modify-password-by-old-password")) {
                    return MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                }
                if (request.path!!.startsWith("/api/user/v5/login/phone-or-username")) {
                    bodies.add(request.body.readUtf8())
                    return MockResponse().setBody("""{"code":200,"msg":"ok","data":{"userToken":{"token":"tk-new"},"userDetail":{"userId":5,"username":"player01"}}}""")
                }
                return MockResponse().setResponseCode(404)
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setToken("token-1")
        SystemUserCache.setNickname("old")
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        server.shutdown()
        AccountUtils.database?.close()
        AccountUtils.database = null
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test(timeout = 30000)
    fun theNicknameRowOpensItsPageAndANewNicknameIsKept() {
        Thread.sleep(450) // the app's clicks are debounced by 400 ms across views
        val info = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        (info.binding!!.tvInfoNickname.parent as View).performClick()
        val intent: Intent = shadowOf(info).nextStartedActivity
        assertEquals(UpdateUserInfoActivity::class.java.name, intent.component!!.className)
        assertEquals(UpdateUserInfoActivity.FragmentFlags.nicknameFlag, intent.getIntExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, 0))

        val editor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = editor.supportFragmentManager.fragments.single() as UpdateNicknameFragment
        val binding = DataBindingUtil.getBinding<FragmentUpdateNicknameBinding>(page.requireView())!!
        assertEquals("old", binding.inputNickname.text.toString())
        binding.inputNickname.setText("Newer")
        Thread.sleep(450)
        binding.btnSave.performClick()
        waitUntil { editor.isFinishing }
        val body = bodies.peek()!!
        assertTrue(body, body.contains("nickname=Newer") && body.contains("token=token-1"))
        assertEquals("Newer", SystemUserCache.getSystemUserCache()?.nickname)
    }

    @Test(timeout = 30000)
    fun aChangedPasswordLogsTheSavedAccountInAgain() {
        // The account record as the login keeps it: AccountUtils takes its values encrypted.
        AccountUtils.setContext(RuntimeEnvironment.getApplication())
        AccountUtils.createTable()
        AccountUtils.saveAccount(AESUtils.encrypt("player01"), AESUtils.encrypt("old-pw"), AESUtils.encrypt("default"),
            AESUtils.encrypt("default"), AESUtils.encrypt("token-1"), AESUtils.encrypt("1700000000"), AESUtils.encrypt("7200"))
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateUserInfoActivity::class.java)
            .putExtra(UpdateUserInfoActivity.FragmentFlags.fragmentFlagKey, UpdateUserInfoActivity.FragmentFlags.passwordFlag)
        val editor = Robolectric.buildActivity(UpdateUserInfoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = editor.supportFragmentManager.fragments.single() as UpdatePasswordFragment
        val binding = DataBindingUtil.getBinding<FragmentUpdatePasswordBinding>(page.requireView())!!
        assertEquals("确定", binding.btnConfirm.text.toString())
        assertTrue(binding.oldPasswordInput.transformationMethod is PasswordTransformationMethod)

        binding.oldPasswordInput.setText("old-pw")
        binding.passwordInput.setText("new-pw1")
        Thread.sleep(450)
        binding.btnConfirm.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (bodies.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val login = bodies.peek()!!
        assertTrue(login, login.contains("accountNumber=player01"))
    }
}
