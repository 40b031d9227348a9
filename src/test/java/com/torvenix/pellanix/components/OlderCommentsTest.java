package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.components.ui.BmApplicationDetailsActivity;
import com.torvenix.pellanix.components.ui.BmMoreCommentListActivity;
import com.torvenix.pellanix.components.ui.BmSubmitCommentActivity;
import com.torvenix.pellanix.data.homepage.SyvimexAppWithBLOBs;
import com.torvenix.pellanix.download.BmConstants;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older app detail page (BmApplicationDetailsActivity: the app, its comments and related apps) and its comment
 * screens: an app's comment summary with its four mark tabs (BmMoreCommentListActivity, a
 * BmCommentFragment per tab), and writing a comment (BmSubmitCommentActivity), against the recommendation server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCommentsTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
        BmConstants.initEnvironment(BmConstants.environment);
    }

    private static String envelope(String result) {
        return "{\"status\":0,\"message\":\"\",\"result\":" + new Gson().toJson(result) + "}";
    }

    /** Replies reach the screens on the main thread; the pager and lists make their pages in a layout pass. */
    private static void pump(View root) {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static void waitFor(View root, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            pump(root);
        }
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The first request whose path holds pathPart, idling the main looper while it waits. */
    private RecordedRequest next(View root, String pathPart) throws Exception {
        for (int i = 0; i < 500; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null && request.getPath().contains(pathPart)) {
                return request;
            }
            pump(root);
        }
        return null;
    }

    @Test
    public void commentSummaryAndAMarkTabsComments() throws Exception {
        final String summary = "{\"avgMark\":4.5,\"numsPer\":12,\"allMark\":12,\"goodMark\":9,\"mediumdMark\":2,\"badMark\":1,"
                + "\"syvimexUserAppComments\":[{\"id\":3,\"userid\":8,\"nickname\":\"小明\",\"mark\":5,"
                + "\"markContent\":\"好玩\",\"datetime\":\"2016-05-01T10:00:00Z\",\"zan\":2}]}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                boolean first = request.getPath().contains("page=1");
                return new MockResponse().setBody(envelope(first ? summary
                        : "{\"syvimexUserAppComments\":[]}"));
            }
        });
        Intent intent = new Intent().putExtra("AppDetails",
                new Gson().fromJson("{\"appid\":7,\"appname\":\"仙侠录\"}", SyvimexAppWithBLOBs.class));
        final BmMoreCommentListActivity screen = Robolectric.buildActivity(BmMoreCommentListActivity.class, intent)
                .setup().get();
        final View root = screen.getWindow().getDecorView();

        assertNotNull(next(root, "/syvimex/comment?op=comments&appid=7&page=1&lable=all"));
        assertNotNull(next(root, "/syvimex/comment?op=comments&appid=7&page=1&lable=badMark"));
        final TextView personNum = screen.findViewById(R.id.id_application_comment_personnum);
        waitFor(root, () -> "12人参评".equals(personNum.getText().toString()));
        assertEquals("12人参评", personNum.getText().toString());
        assertEquals("好评(9)", ((TextView) screen.findViewById(R.id.id_good_evaluate)).getText().toString());

        waitFor(root, () -> "小明".equals(text(root, R.id.id_application_comment_nickname)));
        assertEquals("好玩", text(root, R.id.id_application_comment_content));

        screen.findViewById(R.id.id_ll_bad_evaluate).performClick();
        assertEquals(3, ((ViewPager) screen.findViewById(R.id.id_page_vp)).getCurrentItem());
        screen.findViewById(R.id.id_application_comment_goto).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void writtenCommentIsSentWithItsMark() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"message\":\"ok\",\"result\":\"\"}"));
        Intent intent = new Intent().putExtra("appid", 7L).putExtra("useid", 42L);
        final BmSubmitCommentActivity screen = Robolectric.buildActivity(BmSubmitCommentActivity.class, intent)
                .setup().get();
        ((RatingBar) screen.findViewById(R.id.id_submit_comment_ratingBar)).setRating(4);
        ((EditText) screen.findViewById(R.id.id_submit_comment_content)).setText("很好玩");
        screen.findViewById(R.id.id_submit_comment_action).performClick();

        RecordedRequest request = next(screen.getWindow().getDecorView(), "op=add");
        assertEquals("/syvimex/comment?op=add&appid=7&userid=42&markContent=%E5%BE%88%E5%A5%BD%E7%8E%A9&mark=4",
                request.getPath());
        waitFor(screen.getWindow().getDecorView(), screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
    @Test
    public void appDetailShowsTheAppAndOpensItsCommentsAndARelatedApp() throws Exception {
        String related = "{\"appDetails\":{\"appid\":7,\"appname\":\"修仙传\",\"downadress\":\"http://127.0.0.1:1/xx.apk\","
                + "\"downloadCount\":25300,\"appscore\":\"8.5\",\"content\":\"一款修仙游戏\","
                + "\"diamondList\":[{\"dianame\":\"官方\",\"diacolor\":\"#FF6600\"}]},"
                + "\"userAppComments\":{\"avgMark\":4.5,\"numsPer\":12,\"syvimexUserAppComments\":[]},"
                + "\"sameTitle\":\"同类游戏\",\"sameApps\":[{\"appid\":8,\"appname\":\"仙侠传\",\"downloadCount\":900}]}";
        server.enqueue(new MockResponse().setBody(envelope(related)));
        SyvimexAppWithBLOBs app = new Gson().fromJson("{\"appid\":7,\"apptype\":2,\"appname\":\"修仙传\"}", SyvimexAppWithBLOBs.class);
        Intent intent = new Intent().putExtra("SyvimexAppWithBLOBs", app);
        final BmApplicationDetailsActivity screen = Robolectric.buildActivity(BmApplicationDetailsActivity.class,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), BmApplicationDetailsActivity.class)).setup().get();
        final View root = screen.getWindow().getDecorView();
        assertEquals("/syvimex/homepage?op=detail&appid=7&apptype=2&page=1", next(root, "homepage").getPath());
        waitFor(root, () -> root.findViewById(R.id.id_ll_homepageDetail_correlation_sameContainer) != null
                && ((android.view.ViewGroup) root.findViewById(R.id.id_ll_homepageDetail_correlation_sameContainer)).getChildCount() > 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.show_all).getVisibility());
        assertEquals("修仙传", text(root, R.id.id_iv_homepageDetail_headerView_appName));
        assertEquals("2万人在玩", text(root, R.id.id_iv_homepageDetail_headerView_downCount));
        assertEquals("8.5分", text(root, R.id.id_iv_homepageDetail_headerView_score));
        assertEquals("一款修仙游戏", text(root, R.id.id_tv_homepageDetail_showText));
        assertEquals("(12人参评)", text(root, R.id.id_application_comment_personnum));

        root.findViewById(R.id.id_rl_check_all_comment).performClick();
        Intent comments = shadowOf(screen).getNextStartedActivity();
        assertEquals(BmMoreCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(7, ((SyvimexAppWithBLOBs) comments.getSerializableExtra("AppDetails")).getAppid());

        ((android.view.ViewGroup) root.findViewById(R.id.id_ll_homepageDetail_correlation_sameContainer)).getChildAt(0).performClick();
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(BmApplicationDetailsActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("仙侠传", ((SyvimexAppWithBLOBs) other.getSerializableExtra("SyvimexAppWithBLOBs")).getAppname());
    }
}
