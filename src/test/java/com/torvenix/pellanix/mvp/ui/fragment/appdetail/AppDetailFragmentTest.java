package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.pellanix.forum.http.api.forum.SyvimexForumApi;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.ui.TopicActivity;
import com.torvenix.pellanix.appcenter.ui.activity.appdetails.AppReportActivity;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older app detail page (nothing built hosts it, so a plain activity does): the game's head,
 * then, for a game with a forum, its newest topics from the forum server; a topic opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private SyvimexForumApi forumApi;

    @Before
    public void setUp() throws Exception {
        server.start();
        forumApi = SyvimexForumService.forumApi;
        SyvimexForumService.forumApi = SyvimexForumService.retrofit.newBuilder().baseUrl(server.url("/")).build()
                .create(SyvimexForumApi.class);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication());
        }
    }

    @After
    public void tearDown() throws Exception {
        SyvimexForumService.forumApi = forumApi;
        server.shutdown();
    }

    @Test
    public void showsTheHeadAndTheGamesTopicsAndATopicOpensItsPage() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"state\":\"1\",\"data\":[{\"id\":\"901\",\"post_name\":\"新手攻略\",\"post_content_introduction\":\"开局先种麦子\","
                        + "\"user_nick\":\"小安\",\"browse_num\":\"10\",\"comment_num\":\"2\"}]}"));
        AppListInfo app = new Gson().fromJson("{\"id\":42,\"modelId\":1,\"name\":\"农场\",\"introduction\":\"一款农场游戏\"}", AppListInfo.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppDetailFragment.newInstance(app, "12", "display")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/bbs_two/post_list.action?"));
        assertEquals("42", request.getRequestUrl().queryParameter("b_forum_id"));
        assertEquals("1", request.getRequestUrl().queryParameter("is_app_id"));

        FragmentActivity activity = host.get();
        assertEquals("一款农场游戏", ((TextView) activity.findViewById(R.id.app_detail_showText)).getText().toString());
        assertEquals("更多(12)", ((TextView) activity.findViewById(R.id.tv_appcommunity_more)).getText().toString());
        RecyclerView topics = activity.findViewById(R.id.rv_appdetail_community);
        for (int i = 0; i < 200 && (topics.getAdapter() == null || topics.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        topics.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        topics.layout(0, 0, 720, 2400);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_appcommunity).getVisibility());
        assertEquals("新手攻略", ((TextView) topics.findViewById(R.id.tv_post_name)).getText().toString());

        topics.findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("901", next.getStringExtra("topicId"));
        host.destroy();
    }

    @Test
    public void aTopicWithoutIntroductionIsListedAndFeedbackOpensTheReport() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"state\":\"1\",\"data\":[{\"id\":\"902\",\"post_name\":\"只有标题\",\"user_nick\":\"小安\"}]}"));
        AppListInfo app = new Gson().fromJson("{\"id\":42,\"modelId\":1,\"name\":\"农场\"}", AppListInfo.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppDetailFragment.newInstance(app, "1", "display")).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentActivity activity = host.get();
        RecyclerView topics = activity.findViewById(R.id.rv_appdetail_community);
        for (int i = 0; i < 200 && (topics.getAdapter() == null || topics.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        topics.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
        topics.layout(0, 0, 720, 2400);
        assertEquals("只有标题", ((TextView) topics.findViewById(R.id.tv_post_name)).getText().toString());
        assertEquals(View.GONE, topics.findViewById(R.id.tv_post_content_introduction).getVisibility());

        activity.findViewById(R.id.app_detail_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertNotNull(report);
        assertEquals(AppReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("农场", report.getStringExtra("gameName"));
        host.destroy();
    }
}
