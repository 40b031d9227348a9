package com.torvenix.pellanix.mvp.ui.fragment.messageCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.mvp.ui.activity.messageCenter.MsgDetailActivity;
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

/**
 * The older notice tab (its host, an older message centre, is in no file: a plain activity stands in):
 * the user's notices are listed with the unread one marked; a tap opens MsgDetailActivity with the
 * notice, and coming back from it marks the notice read.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        // The module keeps the addresses of its first use: an earlier test's server would stand.
        java.lang.reflect.Field instance = com.torvenix.pellanix.http.SyvimexApiModule.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void listsTheNoticesAndOpensOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1,\"hasNextPage\":false,\"content\":["
                + "{\"id\":\"41\",\"title\":\"维护公告\",\"introduction\":\"今晚维护\",\"readed\":\"0\"},"
                + "{\"id\":\"42\",\"title\":\"新版上线\",\"introduction\":\"欢迎更新\",\"readed\":\"2\"}]}"));
        UserManager.setUserId(5);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, NoticeFragment.newInstance()).commitNow();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertTrue(request.getPath().startsWith("/v3571/api/message/list/5?pageNum=1"));
        RecyclerView list = host.get().findViewById(R.id.recyclerView_fragment);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(list);
        View first = list.getChildAt(0);
        assertEquals("维护公告", ((TextView) first.findViewById(R.id.tv_notice_item_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_notice_item_unread).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.v_notice_item_unread).getVisibility());

        first.performClick();
        Intent opened = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MsgDetailActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MsgDetailActivity> detail = Robolectric.buildActivity(MsgDetailActivity.class, opened).setup();
        assertEquals("维护公告", ((TextView) detail.get().findViewById(R.id.message_recordName)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());

        shadowOf(host.get()).receiveResult(opened, Activity.RESULT_OK, null);
        layout(list);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.v_notice_item_unread).getVisibility());
        detail.destroy();
        host.destroy();
    }

    private static void layout(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
