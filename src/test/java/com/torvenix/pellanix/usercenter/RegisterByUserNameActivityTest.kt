package com.torvenix.pellanix.usercenter

import android.os.Looper
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.ui.activity.RegisterByUserNameActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.ConcurrentLinkedQueue

/** Register by user name: opened from the login screen, name check, slider, account, then login. */
@RunWith(RobolectricTestRunner::class)
class RegisterByUserNameActivityTest {

    private val server = MockWebServer()
    private val requests = ConcurrentLinkedQueue<RecordedRequest>()
    @Volatile private var refuse = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val path = request.path!!
                return when {
                    path.startsWith("/api/user/v1/register/checkUsername") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":true}""")
                    path.startsWith("/api/public/v1/slider-image-code/get") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{"token":"cap-1","y":10}}""")
                    path.startsWith("/api/public/v1/slider-image-code/check") -> MockResponse().setBody("""{"code":200,"msg":"ok","data":true}""")
                    path.startsWith("/api/user/v3/register/username") -> MockResponse().setBody(
                        if (refuse) """{"code":500,"msg":"用户名已存在"}""" else """{"code":200,"msg":"ok","data":1}""")
                    path.startsWith("/api/user/v5/login/phone-or-username") -> MockResponse().setBody(
                        """{"code":200,"msg":"ok","data":{"userToken":{"token":"tk-new"},"userDetail":{"userId":5,"username":"bob1"}}}""")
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
    fun registersTheNameAfterTheSliderAndLogsInWithIt() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        login.binding!!.actionBar.rightTitle.performClick()
        assertEquals(RegisterByUserNameActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)

        val activity = registerThroughTheSlider()
        waitUntil { ShadowDialog.getLatestDialog() is BmCommonDialog }

        val sent = requests.first { it.path!!.startsWith("/api/user/v3/register/username") }.body.readUtf8()
        assertTrue(sent, sent.contains("username=bob1") && sent.contains("imageCodeTarget=cap-1") && sent.contains("xWidth=30"))
        assertFalse("the password goes out encrypted: $sent", sent.contains("password=pw123456"))

        val dialog = ShadowDialog.getLatestDialog() as BmCommonDialog
        dialog.getViewClickListener()!!.onViewClick(dialog, BmCommonDialog.POSITION_CONFIRM)
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals("tk-new", SystemUserCache.getSystemUserCache()?.token)
    }

    @Test(timeout = 30000)
    fun aRefusedRegistrationTakesTheLoadingDialogDown() {
        refuse = true
        registerThroughTheSlider()
        waitUntil { requests.any { it.path!!.startsWith("/api/user/v3/register/username") } && ShadowDialog.getLatestDialog()?.isShowing == false }
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
    }

    /** Fills in the name and password, registers and slides the check; the registration goes out. */
    private fun registerThroughTheSlider(): RegisterByUserNameActivity {
        val activity = Robolectric.buildActivity(RegisterByUserNameActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.inputUsername.setText("bob1")
        binding.inputPassword.setText("pw123456")
        binding.agreeCheckBox.isChecked = true
        Thread.sleep(450) // the app's debounced clicks share one 400 ms window
        binding.btnRegister.performClick()

        var slider: DialogFragment? = null
        waitUntil {
            slider = activity.supportFragmentManager.findFragmentByTag("sliderVerify") as DialogFragment?
            slider?.view != null && requests.any { it.path!!.startsWith("/api/public/v1/slider-image-code/get") } &&
                slider!!.requireView().findViewById<android.widget.TextView>(R.id.tv_tips).text.toString() ==
                activity.getString(R.string.slider_verify_tips)
        }
        val seekBar = slider!!.requireView().findViewById<SeekBar>(R.id.seek_bar)
        seekBar.progress = 30
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        return activity
    }
}
