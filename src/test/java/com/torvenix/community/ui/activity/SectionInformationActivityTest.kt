package com.torvenix.community.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import com.torvenix.pellanix.basecommons.base.BaseApplication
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/**
 * The section details screen (opened from a game's section with the "sectionId" extra) shows the
 * section, its moderators and the recruiting entry that the server sends; a moderator of the
 * section (identity 1) gets the edit button.
 */
@RunWith(RobolectricTestRunner::class)
class SectionInformationActivityTest {

    private val server = MockWebServer()
    private val paths = mutableListOf<String>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        val config = URLEncoder.encode("""{"moderator_switch":"on","moderator_url":"https://h5.example/apply"}""", "UTF-8")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                synchronized(paths) { paths.add(path) }
                return when {
                    path.contains("plate/base-info") -> MockResponse().setBody(
                        """{"code":200,"data":{"id":7,"name":"攻略区","icon":"","cover":"","content":"新手攻略都在这里","postCount":12,"identity":1}}""")
                    path.contains("moderator/list") -> MockResponse().setBody(
                        """{"code":200,"data":[{"userInfoVo":{"userId":5,"nickName":"版主A","avatar":""}}]}""")
                    path.contains("plate/update") -> MockResponse().setBody("""{"code":200,"data":"ok"}""").also {
                        synchronized(paths) { paths.add("body:" + request.body.readUtf8()) }
                    }
                    path.contains("config/key") -> MockResponse().setBody("""{"code":200,"data":{"value":"$config"}}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.API_DOMAIN")
        server.shutdown()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(): SectionInformationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SectionInformationActivity::class.java)
            .putExtra("sectionId", "7")
        val activity = Robolectric.buildActivity(SectionInformationActivity::class.java, intent).setup().get()
        val binding = activity.binding!!
        waitFor {
            !binding.tvName.text.isNullOrEmpty() && binding.llModerators.visibility == View.VISIBLE
                    && binding.ivApplyModerator.visibility == View.VISIBLE
        }
        return activity
    }

    @Test(timeout = 30000)
    fun showsTheSectionOfTheExtra() {
        val binding = open().binding!!

        assertEquals("攻略区", binding.tvName.text.toString())
        assertEquals("帖子：12", binding.tvPostCount.text.toString())
        assertEquals("新手攻略都在这里", binding.tvContent.text.toString())
        assertEquals(View.VISIBLE, binding.tvEdit.visibility)
        assertEquals(View.VISIBLE, binding.llModerators.visibility)
        assertEquals(1, binding.rvModerators.adapter!!.itemCount)
        assertEquals(View.VISIBLE, binding.ivApplyModerator.visibility)
        assertTrue(synchronized(paths) { paths.any { it.contains("plate/base-info") && it.contains("plateId=7") } })
        assertTrue(synchronized(paths) { paths.any { it.contains("key=moderator_config") } })
    }

    /** A moderator edits the introduction: an empty text sends nothing; a new one is saved and shown. */
    @Test(timeout = 30000)
    fun moderatorEditsTheIntroduction() {
        val binding = open().binding!!

        // The debounce window is shared by every view: a click of an earlier test must lie 400 ms back.
        Thread.sleep(450)
        binding.tvEdit.performClick()
        assertEquals(View.VISIBLE, binding.etContent.visibility)
        assertEquals("新手攻略都在这里", binding.etContent.text.toString())
        binding.etContent.setText("")
        Thread.sleep(450)
        binding.tvEdit.performClick()
        assertEquals(View.VISIBLE, binding.etContent.visibility)

        binding.etContent.setText("版规已更新")
        Thread.sleep(450)
        binding.tvEdit.performClick()
        assertEquals(View.GONE, binding.etContent.visibility)
        waitFor { synchronized(paths) { paths.any { it.startsWith("body:") } } && binding.tvContent.text.toString() == "版规已更新" }

        assertEquals("版规已更新", binding.tvContent.text.toString())
        val body = synchronized(paths) { paths.single { it.startsWith("body:") } }
        assertTrue(body, body.contains("id=7"))
        assertTrue(body, body.contains("content=%E7%89%88%E8%A7%84"))
    }

    /** The crop app answers after the system has recreated the screen: the cropped cover is still uploaded. */
    @Test(timeout = 30000)
    fun aCropAnsweringARecreatedScreenIsUploaded() {
        // FileProvider keeps the roots of the first test in this process, whose folders differ
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val intent = Intent(RuntimeEnvironment.getApplication(), SectionInformationActivity::class.java)
            .putExtra("sectionId", "7")
        val first = Robolectric.buildActivity(SectionInformationActivity::class.java, intent).setup()
        first.get().startCrop(Uri.parse("content://media/external/images/media/1"))
        val crop = shadowOf(first.get()).nextStartedActivityForResult
        val state = Bundle()
        first.saveInstanceState(state).pause().stop().destroy()

        val again = Robolectric.buildActivity(SectionInformationActivity::class.java, intent).setup(state)
        again.get().activityResultRegistry.dispatchResult(crop.requestCode, Activity.RESULT_OK, Intent())
        waitFor { synchronized(paths) { paths.any { it.contains("aliyun/oss/get-upload-info") } } }
        assertTrue(synchronized(paths) { paths.any { it.contains("aliyun/oss/get-upload-info") } })
        again.pause().stop().destroy()
    }
}
