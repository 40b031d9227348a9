package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.accounttransaction.ui.activity.TransactionDetailsActivity;
import com.torvenix.pellanix.appcenter.ui.activity.comment.CommentDetailsActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The older message centre's reply/like and system tabs (their host is in no file: a plain activity
 * stands in): each lists the user's messages of its type; a tap follows the message's jump rule to
 * the built screen, and an unread message is marked read on the server and in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        // The module keeps the addresses of its first use: an earlier test's server would stand.
        java.lang.reflect.Field instance = com.torvenix.pellanix.http.SyvimexApiModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
        UserManager.setUserId(5);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private RecordedRequest nextRequest() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private ActivityController<FragmentActivity> show(Fragment tab, RecyclerView[] list) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        list[0] = host.get().findViewById(R.id.recyclerView_fragment);
        return host;
    }

    @Test
    public void aReplyOpensItsCommentAndIsMarkedRead() throws Exception {
        server.enqueue(json("{\"status\":1,\"hasNextPage\":false,\"content\":[{\"id\":101,\"jumpType\":\"1\","
                + "\"jumpRule\":\"bm://app.comments.details?appId=7&bmCommentId=55\",\"isRead\":0,"
                + "\"extendVo\":{\"cmsApp\":{\"name\":\"星际远征\"},\"comment\":{\"author\":\"小明\",\"content\":\"赞了你的评论\"}}}]}"));
        server.enqueue(json("{\"status\":1}"));
        RecyclerView[] list = new RecyclerView[1];
        ActivityController<FragmentActivity> host = show(ReplyAndLikeFragment.newInstance(), list);

        RecordedRequest request = nextRequest();
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/api/message/replyAndLike/listPage?userId=5&"));
        assertTrue(request.getPath(), request.getPath().endsWith("&type=2&pageNum=1"));
        waitFor(() -> list[0].getAdapter().getItemCount() == 1);
        layout(list[0]);
        View row = list[0].getChildAt(0);
        assertEquals("星际远征", ((TextView) row.findViewById(R.id.tv_message_item_title)).getText().toString());
        assertEquals("赞了你的评论", ((TextView) row.findViewById(R.id.tv_message_item_content)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_message_item_unread).getVisibility());

        row.performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(55, opened.getIntExtra("commentId", -1));
        assertEquals("7", opened.getStringExtra("appId"));
        RecordedRequest read = nextRequest();
        assertNotNull(read);
        assertEquals("PUT", read.getMethod());
        assertEquals("/v3571/api/message/log/readAll?userId=5&messageType=2&ids=101", read.getPath());
        waitFor(() -> {
            layout(list[0]);
            return list[0].getChildAt(0).findViewById(R.id.v_message_item_unread).getVisibility() == View.GONE;
        });
        assertEquals(View.GONE, list[0].getChildAt(0).findViewById(R.id.v_message_item_unread).getVisibility());
        host.destroy();
    }

    @Test
    public void aSoldAccountMessageOpensTheOrder() throws Exception {
        server.enqueue(json("{\"status\":1,\"hasNextPage\":false,\"content\":[{\"id\":202,\"jumpType\":\"1\","
                + "\"jumpRule\":\"bm://account.order.detail?orderNo=A9\",\"rule\":\"somebody_sold_account\",\"isRead\":1}]}"));
        RecyclerView[] list = new RecyclerView[1];
        ActivityController<FragmentActivity> host = show(SysMessageFragment.newInstance(), list);

        RecordedRequest request = nextRequest();
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().endsWith("&type=3&pageNum=1"));
        waitFor(() -> list[0].getAdapter().getItemCount() == 1);
        layout(list[0]);
        list[0].getChildAt(0).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(TransactionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("status"));
        assertEquals("A9", opened.getStringExtra("orderNo"));
        host.destroy();
    }

    @Test
    public void aReplyWhoseCommentIdIsEmptyStillOpensItsComment() throws Exception {
        server.enqueue(json("{\"status\":1,\"hasNextPage\":false,\"content\":[{\"id\":103,\"jumpType\":\"1\","
                + "\"jumpRule\":\"bm://app.comments.details?appId=7&bmCommentId=\",\"isRead\":1,"
                + "\"extendVo\":{\"cmsApp\":{\"name\":\"星际远征\"},\"comment\":{\"author\":\"小明\",\"content\":\"赞了你的评论\"}}}]}"));
        RecyclerView[] list = new RecyclerView[1];
        ActivityController<FragmentActivity> host = show(ReplyAndLikeFragment.newInstance(), list);

        assertNotNull(nextRequest());
        waitFor(() -> list[0].getAdapter().getItemCount() == 1);
        layout(list[0]);
        list[0].getChildAt(0).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("appId"));
        host.destroy();
    }

    @Test
    public void aRecreatedTabViewListsItsMessagesAgain() throws Exception {
        String reply = "{\"status\":1,\"hasNextPage\":false,\"content\":[{\"id\":104,\"jumpType\":\"0\",\"isRead\":1,"
                + "\"extendVo\":{\"cmsApp\":{\"name\":\"星际远征\"},\"comment\":{\"author\":\"小明\",\"content\":\"赞了你的评论\"}}}]}";
        String system = "{\"status\":1,\"hasNextPage\":false,\"content\":[{\"id\":204,\"jumpType\":\"0\",\"isRead\":1}]}";
        Fragment[] tabs = {ReplyAndLikeFragment.newInstance(), SysMessageFragment.newInstance()};
        String[] pages = {reply, system};
        for (int i = 0; i < tabs.length; i++) {
            server.enqueue(json(pages[i]));
            server.enqueue(json(pages[i]));
            RecyclerView[] list = new RecyclerView[1];
            ActivityController<FragmentActivity> host = show(tabs[i], list);
            assertNotNull(nextRequest());
            waitFor(() -> list[0].getAdapter().getItemCount() == 1);
            host.get().getSupportFragmentManager().beginTransaction().detach(tabs[i]).commitNow();

            host.get().getSupportFragmentManager().beginTransaction().attach(tabs[i]).commitNow();
            RecordedRequest again = nextRequest();
            assertNotNull(again);
            assertTrue(again.getPath(), again.getPath().endsWith("&pageNum=1"));
            RecyclerView shown = host.get().findViewById(R.id.recyclerView_fragment);
            waitFor(() -> shown.getAdapter().getItemCount() == 1);
            assertEquals(1, shown.getAdapter().getItemCount());
            host.destroy();
        }
    }

    @Test
    public void aFailedNextPageOfRepliesIsAskedForAgain() throws Exception {
        String row = "{\"id\":%d,\"jumpType\":\"0\",\"isRead\":1,"
                + "\"extendVo\":{\"cmsApp\":{\"name\":\"星际远征\"},\"comment\":{\"author\":\"小明\",\"content\":\"赞了你的评论\"}}}";
        server.enqueue(json("{\"status\":1,\"hasNextPage\":true,\"content\":[" + String.format(row, 101) + "]}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(json("{\"status\":1,\"hasNextPage\":false,\"content\":[" + String.format(row, 102) + "]}"));
        RecyclerView[] list = new RecyclerView[1];
        ReplyAndLikeFragment tab = ReplyAndLikeFragment.newInstance();
        ActivityController<FragmentActivity> host = show(tab, list);

        assertNotNull(nextRequest());
        waitFor(() -> list[0].getAdapter().getItemCount() == 1);
        tab.onLoadMore();
        RecordedRequest failed = nextRequest();
        assertNotNull(failed);
        assertTrue(failed.getPath(), failed.getPath().endsWith("&type=2&pageNum=2"));
        String networkErr = host.get().getString(com.torvenix.basecommonres.R.string.network_err);
        waitFor(() -> networkErr.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(networkErr, ShadowToast.getTextOfLatestToast());

        tab.onLoadMore();
        RecordedRequest again = nextRequest();
        assertNotNull(again);
        assertTrue(again.getPath(), again.getPath().endsWith("&type=2&pageNum=2"));
        waitFor(() -> list[0].getAdapter().getItemCount() == 2);
        assertEquals(2, list[0].getAdapter().getItemCount());
        host.destroy();
    }

    @Test
    public void aSystemCommentMessageWithoutAQueryOpensTheComment() throws Exception {
        server.enqueue(json("{\"status\":1,\"hasNextPage\":false,\"content\":[{\"id\":203,\"jumpType\":\"1\","
                + "\"jumpRule\":\"bm://app.comments.details\",\"isRead\":1}]}"));
        RecyclerView[] list = new RecyclerView[1];
        ActivityController<FragmentActivity> host = show(SysMessageFragment.newInstance(), list);

        assertNotNull(nextRequest());
        waitFor(() -> list[0].getAdapter().getItemCount() == 1);
        layout(list[0]);
        list[0].getChildAt(0).performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), opened.getComponent().getClassName());
        host.destroy();
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
