package com.torvenix.pellanix.mvp.ui.activity.user

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.torvenix.pellanix.basecommons.view.dialog.ShowUserPwDialog
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.usercenter.R
import com.torvenix.pellanix.usercenter.ui.activity.SetAccountPwActivity
import net.jalvovia.AppEnvironment
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.ConcurrentLinkedQueue

/** A login whose reply carries a generated account shows it; "set password" opens the set-password screen, which sends the new one. */
@RunWith(RobolectricTestRunner::class)
class GeneratedAccountDialogTest {

    private val server = MockWebServer()
    private val requests = ConcurrentLinkedQueue<RecordedRequest>()

    @After
    fun tearDown() {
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

    private fun clearLastClick() = Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt")
        .getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)

    @Test(timeout = 30000)
    fun generatedAccountDialogOpensSetPasswordWithTheAccount() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                return when {
                    path.startsWith("/api/user/v1/login/check-security") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":null}""")
                    path.startsWith("/api/user/v5/login/phone-or-username") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"userToken":{"token":"tk-7","expiresIn":7200},"password":"gen-pw",
                        "userDetail":{"userId":7,"username":"u8801","nickname":"U"}}}""")
                    path.startsWith("/api/user/v2/password/set-password") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":"ok"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SystemUserCache.setLoginStatus(false)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding!!.inputUsername.setText("13800000000")
        login.binding!!.inputPassword.setText("secret")
        login.binding!!.agreementCheckBox.isChecked = true
        clearLastClick()
        login.binding!!.btnLogin.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is ShowUserPwDialog }

        val dialog = ShadowDialog.getLatestDialog() as ShowUserPwDialog
        assertEquals("用户名：u8801", dialog.userNameView!!.text.toString())
        assertEquals("密码：gen-pw", dialog.passwordView!!.text.toString())
        assertFalse(login.isFinishing)
        dialog.rightButton!!.performClick()

        assertTrue(login.isFinishing)
        val opened = shadowOf(login).nextStartedActivity
        assertEquals(SetAccountPwActivity::class.java.name, opened.component!!.className)
        assertEquals("u8801", opened.getStringExtra(AppEnvironment.ACCOUNT_KEY))

        val screen = Robolectric.buildActivity(SetAccountPwActivity::class.java, opened).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.set_pw_account).text.contains("u8801"))
        screen.findViewById<EditText>(R.id.set_pw_password).setText("newpass1")
        screen.findViewById<EditText>(R.id.set_pw_confirm).setText("newpass1")
        clearLastClick()
        screen.findViewById<TextView>(R.id.set_pw_submit).performClick()
        waitUntil { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val sent = requests.first { it.path!!.startsWith("/api/user/v2/password/set-password") }.body.readUtf8()
        assertTrue(sent, sent.contains("password=") && !sent.contains("password=newpass1"))
    }
}
