package com.pellanix.forum.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.pellanix.basecommonlib.utils.UserManager
import com.pellanix.forum.http.api.forum.SyvimexForumApi
import com.pellanix.forum.http.api.forum.SyvimexForumService
import com.pellanix.forum.ui.adapter.CommentReplyAdapter
import com.pellanix.forum.ui.adapter.TopicAdapter
import com.torvenix.forum.find.ui.fragments.FindFragment
import com.torvenix.gamevideo.mvp.view.activity.VideoReportingActivity
import android.support.v7.widget.RecyclerView
import com.torvenix.pellanix.forum.bean.Comment
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.LoginComplete
import com.torvenix.pellanix.forum.http.UserModule
import com.torvenix.pellanix.forum.http.UserService
import com.torvenix.pellanix.mvp.ui.activity.user.LoginActivity
import com.torvenix.pellanix.usercenter.service.LoginService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * A post opened by its route (as a "post.details" link opens it) shows the post, then its comments;
 * a signed-in user replies and follows the author there; its menus report it or let a moderator
 * delete it or pass its audit. A comment of the post opens with its replies, where a reader replies to it,
 * likes it and reports it, and a moderator deletes it.
 */
@RunWith(RobolectricTestRunner::class)
class TopicActivityTest {

    private val server = MockWebServer()
    private var auditState = "0"
    private var failDetail = false
    private var replied = false
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        BaseApplication.attach(RuntimeEnvironment.getApplication())
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (failDetail && request.path!!.startsWith("/bbs_two/post_detail.action")) MockResponse().setResponseCode(500)
                else MockResponse().setBody(when {
                request.path!!.startsWith("/bbs_two/post_detail.action") ->
                    """{"show_modelData_list":[{"model_data_list":[{"id":"7","post_name":"新手开荒攻略","user_nick":"老猫",
                       "collection":"0","comment_num":"2","audit_state":"$auditState","b_forum_id":"12","follow_state":"0","syvimex_user_id":"5"}]},
                       {"model_data_list":[{"post_content":"先刷主线"}]}]}"""
                request.path!!.startsWith("/bbs_two/comment_list.action") && request.path!!.contains("asc_desc=1") ->
                    """{"state":"1","size":2,"total_size":"2","data":[{"id":"32","user_nick":"小北"},{"id":"31","user_nick":"阿青"}]}"""
                request.path!!.startsWith("/bbs_two/comment_list.action") -> // 林海's once a reply went out
                    """{"state":"1","size":${if (replied) 3 else 2},"total_size":"2","data":[{"id":"31","user_nick":"阿青","content":"一楼支持"},
                       {"id":"32","user_nick":"小北","content":"收藏了"},{"id":"33","user_nick":"林海"}]}"""
                request.path!!.startsWith("/bbs_two/comment.action") -> { replied = true; """{"state":1,"msg":"回复成功"}""" }
                request.path!!.startsWith("/bbs_two/operate_comment.action") -> """{"state":"1","msg":"删除成功"}"""
                request.path!!.startsWith("/api/user/v5/login/phone-or-username") ->
                    """{"code":200,"data":{"userToken":{"token":"tk7","expiresIn":7200},
                       "userDetail":{"userId":9,"username":"bm_user","phone":"13800000000"}}}"""
                request.path!!.startsWith("/api/user/v1/login/check-security") -> """{"code":200,"msg":"ok","data":null}"""
                request.path!!.startsWith("/bbs_two/get_qx_str.action") -> """{"state":"1","msg":{"4_1_12_3":"1"}}"""
                request.path!!.startsWith("/bbs_three/select_user_speech_state.action") -> """{"state":1,"speech_state":1,"msg":"ok"}"""
                request.path!!.startsWith("/video/follow") -> """{"state":"1","data":"1"}"""
                request.path!!.startsWith("/bbs_two/get_forums_all_list.action") ->
                    """{"state":"1","data":[{"id":"12","forum_name":"攻略交流"},{"id":"15","forum_name":"新手问答"}]}"""
                request.path!!.startsWith("/bbs_two/post_change_forum.action") -> """{"state":1,"msg":"迁移成功"}"""
                request.path!!.startsWith("/bbs_two/comment_detail.action") ->
                    """{"state":"1","data":{"id":"31","user_nick":"阿青","content":"一楼支持","syvimex_user_id":"6"}}"""
                request.path!!.startsWith("/bbs_two/get_reply_comments.action") ->
                    """{"state":"1","data":[{"id":"41","user_nick":"老猫","content":"同意楼上"},{"id":"42","user_nick":"小北","content":"顶"}""" +
                        (if (replied) """,{"id":"43","user_nick":"bm_user","content":"说得对"}]}""" else "]}")
                request.path!!.startsWith("/bbs_two/send_comment.action") -> { replied = true; """{"state":"1","msg":"回复成功"}""" }
                request.path!!.startsWith("/bbs_two/like_comment.action") -> """{"state":"1","msg":"点赞成功"}"""
                request.path!!.startsWith("/bbs_two/reply_to_comment.action") -> """{"state":"1","msg":"举报成功"}"""
                else -> """{"state":"1","data":[]}"""
            })
        }
        server.start()
        System.setProperty("pellanix.server", server.url("/").toString())
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
            .create(SyvimexForumApi::class.java)
        UserModule.service = UserModule.retrofit.newBuilder().baseUrl(server.url("/")).build().create(UserService::class.java)
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        System.clearProperty("pellanix.server")
        UserManager.clearUserInfo()
        FindFragment.permissionMap = null
        server.shutdown()
    }

    @Test(timeout = 30000)
    fun showsThePostAndItsComments() {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://post.details?topicId=7", null)
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(TopicActivity::class.java, intent).setup().get()
        val list = activity.findViewById<View>(com.torvenix.forum.R.id.recyclerView)
        val end = System.currentTimeMillis() + 10000
        while (!texts(list).contains("一楼支持") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val paths = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.take(server.requestCount).map { it.path!! }.toList()
        assertTrue(paths.toString(), paths.any { it.startsWith("/bbs_two/comment_list.action") && it.contains("b_post_id=7") })
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("新手开荒攻略", "先刷主线", "阿青", "一楼支持")))
        assertEquals("帖子详情", activity.supportActionBar!!.title) // the page's own title, not the app's name
        // The post's row and both comments (the second below the screen's fold).
        val rows = ((list as RecyclerView).adapter as TopicAdapter).getItems()
        assertEquals(listOf("31", "32"), rows.drop(1).map { (it.modelData as Comment).id })
        activity.onSortChanged("0", "asc", "") // the sort's callback (no control on the page): only the sorted page shows
        waitFor { (rows[1].modelData as Comment).id == "32" }
        assertEquals(listOf("32", "31"), rows.drop(1).map { (it.modelData as Comment).id })
    }

    /**
     * A user whom the login service signed in, with a phone bound, goes from the reply bar to the composer and replies;
     * the post's page then shows each comment once, the new one last.
     */
    @Test(timeout = 30000)
    fun aSignedInUserWithAPhoneRepliesToThePost() {
        SystemUserCache.setUsername("bm_user")
        SystemUserCache.setPassword("secret")
        ShadowEnvironment.addExternalDir("sdcard") // the login service asks for the storage grant
        Robolectric.buildService(LoginService::class.java).create().startCommand(0, 1)
        waitFor { UserManager.getUser().loggedIn }
        val (topic, opened) = replyBarOpensTheComposer()
        val composer = Robolectric.buildActivity(AddPostActivity::class.java, opened).setup().also { screens += it }.get()
        composer.findViewById<EditText>(com.torvenix.forum.R.id.et_reply_content).setText("我也来")
        composer.findViewById<View>(com.torvenix.forum.R.id.tv_reply_send).performClick()
        waitFor { composer.isFinishing }
        shadowOf(topic).receiveResult(opened, shadowOf(composer).resultCode, shadowOf(composer).resultIntent)
        val rows = (topic.findViewById<RecyclerView>(com.torvenix.forum.R.id.recyclerView).adapter as TopicAdapter).getItems()
        waitFor { rows.any { (it.modelData as? Comment)?.id == "33" } }
        assertEquals(listOf("31", "32", "33"), rows.drop(1).map { (it.modelData as Comment).id })
    }

    /** A user who logs in on the login screen (the reply carries the phone) replies as well. */
    @Test(timeout = 30000)
    fun aUserWhoLogsInOnTheLoginScreenRepliesToThePost() {
        logIn()
        // the login screen hands its user to LoginService, which Robolectric runs only when told
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedService }
            .first { it.component?.className == LoginService::class.java.name }
        Robolectric.buildService(LoginService::class.java, started).create().startCommand(0, 1).destroy()
        replyBarOpensTheComposer()
    }

    private fun replyBarOpensTheComposer(): Pair<TopicActivity, Intent> {
        val activity = openPost()
        activity.findViewById<View>(com.torvenix.forum.R.id.topic_bottom_reply).performClick()
        var opened: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(AddPostActivity::class.java.name, opened!!.component!!.className)
        assertEquals("7", opened!!.getStringExtra("topicId"))
        return activity to opened!!
    }

    private fun logIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().binding!!.run {
            inputUsername.setText("bm_user")
            inputPassword.setText("secret")
            agreementCheckBox.isChecked = true
            btnLogin.performClick()
        }
        waitFor { login.get().isFinishing }
        login.destroy()
    }

    /** Following the author asks the server, says so and shows the new state on the button. */
    @Test(timeout = 30000)
    fun followingTheAuthorShowsTheNewState() {
        val activity = openPost()
        val follow = activity.findViewById<TextView>(com.torvenix.forum.R.id.tv_board_follow)
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        waitFor { follow.text.toString() != "关注" }
        assertEquals("已关注", follow.text.toString())
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        val paths = generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.take(server.requestCount).map { it.path!! }.toList()
        assertTrue(paths.toString(), paths.any { it.startsWith("/video/follow") && it.contains("by_user_id=5") && it.contains("flag=1") })
    }

    @Test(timeout = 30000)
    fun aReaderReportsThePostFromItsMenu() {
        val activity = openPost()
        activity.findViewById<View>(com.torvenix.forum.R.id.iv_user_post).performClick()
        rowOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "举报")!!.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VideoReportingActivity::class.java.name, opened.component!!.className)
        assertEquals("7", opened.getStringExtra("video_id"))
        assertEquals("2", opened.getStringExtra("state"))
    }

    /**
     * A moderator who logs in gets the board's permissions from the forum (its delete one, not its top one) and deletes
     * the post through the moderator's request.
     */
    @Test(timeout = 30000)
    fun aModeratorWhoLogsInDeletesThePost() {
        logIn()
        assertTrue(requestTo("/bbs_two/get_qx_str.action").contains("token=tk7"))
        waitFor { FindFragment.permissionMap != null }
        assertTrue(EventBus.getDefault().removeStickyEvent(LoginComplete::class.java)!!.complete) // the screens listening for a login hear it
        val activity = openPost()
        activity.findViewById<View>(com.torvenix.forum.R.id.iv_admin_post).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals(null, rowOf(menu, "置顶")) // no top permission in this board
        rowOf(menu, "删除")!!.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(requestTo("/bbs_two/qx_delete.action").contains("b_post_id=7"))
    }

    /** An admin passes a post that waits for audit: state 0, as the first commit's audit codes say. */
    @Test(timeout = 30000)
    fun anAdminPassesAPostWaitingForAudit() {
        auditState = "1"
        FindFragment.permissionMap = mapOf("4_1_12_9" to "1")
        val activity = openPost()
        activity.findViewById<View>(com.torvenix.forum.R.id.iv_admin_post).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(0))
        val path = requestTo("/bbs_two/check_content.action")
        assertTrue(path, path.contains("b_unified_id=7") && path.contains("show_type=1") && path.contains("state=0"))
    }

    /** A moderator moves the post to another board picked from the list; the post's page then closes. */
    @Test(timeout = 30000)
    fun aModeratorMovesThePostToAnotherBoard() {
        FindFragment.permissionMap = mapOf("4_1_12_8" to "1")
        val activity = openPost()
        activity.findViewById<View>(com.torvenix.forum.R.id.iv_admin_post).performClick()
        rowOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "帖子迁移")!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val chooser = Robolectric.buildActivity(ChooseBoradActivity::class.java, started.intent).setup().get()
        val boards = chooser.findViewById<ViewGroup>(com.torvenix.forum.R.id.ll_choose_borads)
        waitFor { boards.childCount > 0 }
        assertEquals(listOf("新手问答"), texts(boards)) // not the post's own board
        boards.getChildAt(0).performClick()
        val path = requestTo("/bbs_two/post_change_forum.action")
        assertTrue(path, path.contains("b_post_id=7") && path.contains("b_forum_id=15"))
        waitFor { chooser.isFinishing }
        val result = shadowOf(chooser)
        shadowOf(activity).receiveResult(started.intent, result.resultCode, result.resultIntent)
        assertTrue(activity.isFinishing)
    }

    /** A post that fails to load shows the fail page with its words; a tap there asks again and shows the post. */
    @Test(timeout = 30000)
    fun aPostThatFailsToLoadIsRetriedFromItsFailPage() {
        failDetail = true
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://post.details?topicId=7", null)
        val activity = Robolectric.buildActivity(TopicActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val failPage = activity.findViewById<View>(com.torvenix.forum.R.id.id_activity_loadlose)
        waitFor { failPage.visibility == View.VISIBLE }
        assertEquals(listOf(app.getString(com.torvenix.forum.R.string.load_more_fail)), texts(failPage))
        failDetail = false
        failPage.performClick()
        val list = activity.findViewById<View>(com.torvenix.forum.R.id.recyclerView)
        waitFor { texts(list).contains("新手开荒攻略") }
        assertTrue(texts(list).contains("新手开荒攻略"))
        assertEquals(View.GONE, failPage.visibility)
    }

    /** A comment of the post opens below the title bar with the served replies; an empty reply is refused, a reply joins them. */
    @Test(timeout = 30000)
    fun aCommentOpensWithItsRepliesAndTakesAReply() {
        val activity = openComment()
        val replies = activity.findViewById<RecyclerView>(com.torvenix.forum.R.id.rv_comment_replies)
        waitFor { texts(replies).size == 6 }
        assertEquals("评论详情", activity.supportActionBar!!.title)
        assertEquals(listOf("阿青", "一楼支持"), texts(activity.findViewById(com.torvenix.forum.R.id.layout_comment_head)).take(2))
        assertEquals(listOf("老猫", "同意楼上", "", "小北", "顶", ""), texts(replies))
        val send = activity.findViewById<View>(com.torvenix.forum.R.id.tv_comment_reply_send)
        send.performClick()
        assertEquals("写点内容再发送吧~", ShadowToast.getTextOfLatestToast())
        activity.findViewById<EditText>(com.torvenix.forum.R.id.et_comment_reply).setText("说得对")
        send.performClick()
        val path = URLDecoder.decode(requestTo("/bbs_two/send_comment.action"), "UTF-8") // the refused one never went out
        assertTrue(path, path.contains("b_comment_id=31") && path.contains("content=说得对") && path.contains("author_id=6"))
        val shown = (replies.adapter as CommentReplyAdapter).getList()
        waitFor { shown.size == 3 }
        assertEquals(listOf("41", "42", "43"), shown.map { it.id }) // the new one below the screen's fold
        assertEquals("", activity.findViewById<EditText>(com.torvenix.forum.R.id.et_comment_reply).text.toString())
    }

    /** A reader likes the comment and reports it from its "more" pop-up after confirming. */
    @Test(timeout = 30000)
    fun aReaderLikesAndReportsAComment() {
        LoginActivity.deletedRole = false // the roles an earlier post page found
        LoginActivity.adminRole = false
        val activity = openComment()
        waitFor { activity.findViewById<View>(com.torvenix.forum.R.id.layout_comment_head).visibility == View.VISIBLE }
        activity.findViewById<View>(com.torvenix.forum.R.id.tv_comment_like).performClick()
        assertTrue(requestTo("/bbs_two/like_comment.action").contains("b_comment_id=31"))
        waitFor { ShadowToast.getTextOfLatestToast() == "点赞成功" }
        activity.findViewById<View>(com.torvenix.forum.R.id.tv_comment_more).performClick()
        rowOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "举报")!!.performClick()
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()
        assertTrue(requestTo("/bbs_two/reply_to_comment.action").contains("b_comment_id=31"))
        waitFor { ShadowToast.getTextOfLatestToast() == "举报成功" }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())
    }

    /** A moderator of the board likes the comment (its page stays) and deletes it from its "more" pop-up: its page closes. */
    @Test(timeout = 30000)
    fun aModeratorDeletesACommentAndItsPageCloses() {
        FindFragment.permissionMap = mapOf("4_1_12_3" to "1") // the board's delete permission
        val activity = openComment()
        waitFor { activity.findViewById<View>(com.torvenix.forum.R.id.layout_comment_head).visibility == View.VISIBLE }
        activity.findViewById<View>(com.torvenix.forum.R.id.tv_comment_like).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "点赞成功" }
        assertTrue(!activity.isFinishing)
        activity.findViewById<View>(com.torvenix.forum.R.id.tv_comment_more).performClick()
        rowOf(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView, "删除")!!.performClick()
        Class.forName("com.torvenix.pellanix.basecommons.utils.ViewUtilsKt").getDeclaredField("lastClickTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.torvenix.pellanix.basecommons.R.id.tv_confirm).performClick()
        val path = requestTo("/bbs_two/operate_comment.action")
        assertTrue(path, path.contains("type=1002") && path.contains("b_id=31"))
        waitFor { activity.isFinishing }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    /** Opened without a comment id, the page says in its words that it failed (not Retrofit's). */
    @Test(timeout = 30000)
    fun aCommentWithoutItsIdSaysItFailedToLoad() {
        screens += Robolectric.buildActivity(CommentDetailActivity::class.java).setup()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("数据加载失败", ShadowToast.getTextOfLatestToast())
    }

    /** Taps the post's first comment, which opens its page (with the comment's id). */
    private fun openComment(): CommentDetailActivity {
        val topic = openPost()
        val list = topic.findViewById<View>(com.torvenix.forum.R.id.recyclerView)
        waitFor { rowOf(list, "一楼支持") != null }
        (rowOf(list, "一楼支持")!!.parent as View).performClick()
        var opened: Intent? = null
        waitFor { shadowOf(topic).nextStartedActivity?.also { opened = it } != null }
        assertEquals("31", opened!!.getStringExtra("b_comment_id"))
        return Robolectric.buildActivity(CommentDetailActivity::class.java, opened).setup().also { screens += it }.get()
    }

    private fun requestTo(prefix: String): String {
        var found: String? = null
        waitFor {
            found = found ?: generateSequence { server.takeRequest(50, TimeUnit.MILLISECONDS) }.map { it.path!! }
                .firstOrNull { it.startsWith(prefix) }
            found != null
        }
        return found.orEmpty()
    }

    private fun rowOf(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowOf(view.getChildAt(it), text) }
        else -> null
    }

    private fun openPost(): TopicActivity {
        val app = RuntimeEnvironment.getApplication()
        PageJumpUtil.jump(app, "bm://post.details?topicId=7", null)
        val activity = Robolectric.buildActivity(TopicActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            .also { screens += it }.get()
        val list = activity.findViewById<View>(com.torvenix.forum.R.id.recyclerView)
        waitFor { texts(list).contains("新手开荒攻略") }
        return activity
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
