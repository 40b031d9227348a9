package com.torvenix.gamevideo.mvp.view.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.torvenix.gamevideo.bean.VideoUploadBean
import com.torvenix.gamevideo.db.GVDBManager
import com.torvenix.gamevideo.http.GameVideoModule
import com.torvenix.gamevideo.mvp.view.fragment.DraftFragment
import com.torvenix.gamevideo.mvp.view.fragment.GVAuditFragment
import com.torvenix.gamevideo.mvp.view.fragment.GVReleasedFragment
import com.torvenix.gamevideo.utils.GVVideoUploadManage
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.CacheUtils
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.gamevideo.R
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The "page.video.publish" jump opens the release screen for a user with a phone and a passed
 * exam; a game found by name is linked and the video is kept as a draft, which "my videos" lists
 * in its drafts page beside the server's released and in-audit videos (the "playReview" extra
 * opens the in-audit page).
 */
@RunWith(RobolectricTestRunner::class)
class VideoReleaseActivityTest {

    private val server = MockWebServer()
    private val releases = java.util.concurrent.LinkedBlockingQueue<RecordedRequest>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.contains("oss/get-upload-info") -> MockResponse().setBody("""{"status":1,"content":{"gameVideoBucket":"vb","gameVideoUploadPath":"video/7","imagesBucket":"ib","imagesUploadPath":"img/7"}}""")
                    path.startsWith("/video/search_app") -> MockResponse().setBody("""{"state":"1","data":[{"app_id":55,"app_name":"Game55"}]}""")
                    path.startsWith("/video/user_examine_list") -> MockResponse().setBody("""{"state":"1","data":[{"id":1,"title":"In audit","create_time":"2026-12-01"}]}""")
                    path.startsWith("/video/release_video") -> MockResponse().setBody("""{"state":"1","msg":"ok"}""").also { releases.add(request) }
                    path.startsWith("/video/user_release_list") -> MockResponse().setBody("""{"state":"1","data":[{"id":2,"title":"Released","video_url":"http://v/2.mp4","like_num":3}]}""")
                    else -> MockResponse().setBody("""{"state":"1","data":[]}""")
                }
            }
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        GameVideoModule.instance = null
        SystemUserCache.setId(7L)
        SystemUserCache.setTel("13800000000")
        CacheUtils.getInstance(RuntimeEnvironment.getApplication()).putString("is_exam7", "1")
    }

    @After
    fun tearDown() {
        System.clearProperty("pellanix.server")
        GameVideoModule.instance = null
        server.shutdown()
    }

    @Test(timeout = 60000)
    fun aVideoKeptAsDraftIsListedInMyVideos() {
        val app = RuntimeEnvironment.getApplication()
        val video = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(32)) }
        PageJumpUtil.jump(app, "bm://page.video.publish?video_path=${video.absolutePath}", null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(VideoReleaseActivity::class.java.name, intent.component!!.className)

        val release = Robolectric.buildActivity(VideoReleaseActivity::class.java, intent).setup().get()
        release.findViewById<EditText>(R.id.et_gv_release_des).setText("my best run")
        release.findViewById<EditText>(R.id.et_gv_release_game).setText("Game")
        release.findViewById<View>(R.id.tv_gv_release_search).performClick()
        val games = release.findViewById<RecyclerView>(R.id.rv_gv_release_games)
        waitFor { games.adapter!!.itemCount == 1 }
        games.measure(0, 0); games.layout(0, 0, 1000, 1000)
        games.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Game55", release.findViewById<TextView>(R.id.tv_gv_release_game).text.toString())
        release.findViewById<View>(R.id.tv_gv_release_draft).performClick()
        assertTrue(release.isFinishing)
        val draft = GVDBManager.getInstance().daoSession.videoUploadBeanDao.loadAll().single()
        assertEquals(55L, draft.gameId)
        assertTrue(draft.saveDrafts)

        val myVideos = Robolectric.buildActivity(MyPlayActivity::class.java,
            android.content.Intent(app, MyPlayActivity::class.java).putExtra("playReview", "playReview")).setup().get()
        val issue = myVideos.issueFragment
        assertEquals(1, issue.viewPager.currentItem)
        val audit = issue.childFragmentManager.fragments.filterIsInstance<GVAuditFragment>().single()
        waitFor { audit.audits.size == 1 }
        assertEquals("In audit", audit.audits[0].title)
        val released = issue.childFragmentManager.fragments.filterIsInstance<GVReleasedFragment>().single()
        waitFor { released.adapter.data.size == 1 }
        assertEquals("Released", released.adapter.data[0].title)
        val drafts = issue.childFragmentManager.fragments.filterIsInstance<DraftFragment>().single()
        assertEquals("my best run", drafts.adapter.data.single().description)
        assertEquals("(1)", issue.draftCount.text.toString())
    }

    /** A failed upload stays in the drafts; a draft deleted there after the confirm leaves the store and the count. */
    @Test(timeout = 60000)
    fun aFailedUploadStaysADraftUntilDeleted() {
        val app = RuntimeEnvironment.getApplication()
        val dao = GVDBManager.getInstance().daoSession.videoUploadBeanDao
        dao.insert(VideoUploadBean().apply { userId = 7L; compressPath = "/v/a.mp4"; description = "half sent"; uploadStatus = 2 })
        GVVideoUploadManage.getInstance().setSaveDrafts(true)
        GVVideoUploadManage.getInstance().updateUploadStatus("/v/a.mp4", 3)
        assertEquals(3, dao.loadAll().single().uploadStatus)

        val myVideos = Robolectric.buildActivity(MyPlayActivity::class.java, android.content.Intent(app, MyPlayActivity::class.java)).setup().get()
        val issue = myVideos.issueFragment
        assertEquals(0, issue.viewPager.currentItem)
        val drafts = issue.childFragmentManager.fragments.filterIsInstance<DraftFragment>().single()
        assertEquals("(1)", issue.draftCount.text.toString())
        drafts.recyclerView.measure(0, 0); drafts.recyclerView.layout(0, 0, 1000, 1000)
        drafts.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { issue.draftCount.text.toString() == "(0)" }
        assertEquals("(0)", issue.draftCount.text.toString())
        assertTrue(dao.loadAll().isEmpty())
    }

    /** An uploaded video whose first frame could not be read is published without a cover. */
    @Test(timeout = 30000)
    fun anUploadedVideoWithoutACoverIsPublished() {
        val app = RuntimeEnvironment.getApplication()
        SystemUserCache.setToken("tk7")
        val release = Robolectric.buildActivity(VideoReleaseActivity::class.java).setup().get()
        val uploaded = VideoUploadBean().apply {
            userId = 7L; compressPath = "/v/b.mp4"; videoHttp = "http://v/b.mp4"; gameId = 55L; gameName = "Game55"; description = "no frame"
        }
        release.submit(app, uploaded)
        val request = releases.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!
        val form = request.body.readUtf8()
        assertTrue(form, form.contains("video_url=http") && form.contains("app_id=55") && !form.contains("video_cover_img"))
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.gv_release_done) }
        assertEquals(app.getString(R.string.gv_release_done), ShadowToast.getTextOfLatestToast())
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
