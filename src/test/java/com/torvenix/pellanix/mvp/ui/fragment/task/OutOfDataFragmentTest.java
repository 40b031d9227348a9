package com.torvenix.pellanix.mvp.ui.fragment.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.activity.user.MyGiftActivity;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The older gift records' expired page: the user's expired gifts list under their game, and in
 * edit mode the selected records are deleted on the server and the page asks for its list again.
 */
@RunWith(RobolectricTestRunner.class)
public class OutOfDataFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = "{\"status\":1}";
                if (request.getPath().contains("api/app/giftBag/user/listPage")) {
                    body = "{\"status\":1,\"content\":{\"hasNextPage\":false,\"content\":[{\"appName\":\"星际远征\",\"cmsGiftBags\":["
                            + "{\"recordId\":\"12\",\"giftBagName\":\"新手礼包\",\"cdk\":\"ABC\"},"
                            + "{\"recordId\":\"15\",\"giftBagName\":\"周末礼包\",\"cdk\":\"XYZ\"}]}]}}";
                }
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        SystemUserCache.Companion.setId(7L);
        SystemUserCache.Companion.setToken("tk");
        SystemUserCache.Companion.setLoginStatus(true);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private RecordedRequest awaitRequest(String path) throws Exception {
        for (int i = 0; i < 300; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (request != null && request.getPath().split("\\?")[0].endsWith(path)) {
                return request;
            }
        }
        throw new AssertionError("no request to " + path);
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test(timeout = 60000)
    public void expiredGiftsListAndSelectedOnesAreDeleted() throws Exception {
        MyGiftActivity host = Robolectric.buildActivity(MyGiftActivity.class).setup().get();

        RecordedRequest list = awaitRequest("api/app/giftBag/user/listPage");
        assertTrue(list.getPath(), list.getPath().contains("userId=7") && list.getPath().contains("pageNum=1")
                && list.getPath().contains("status=0"));
        ListView records = host.findViewById(R.id.outOfDataFragment_headerlistview);
        for (int i = 0; i < 20 && records.getAdapter().getCount() == 0; i++) {
            settle();
        }
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        assertEquals(3, records.getAdapter().getCount());
        assertEquals("星际远征", ((TextView) records.getChildAt(0).findViewById(R.id.tv_gift_record_game)).getText().toString());
        assertEquals("新手礼包", ((TextView) records.getChildAt(1).findViewById(R.id.tv_gift_record_name)).getText().toString());

        assertEquals(View.VISIBLE, host.actionBar.getCheckBox().getVisibility());
        host.actionBar.getCheckBox().performClick();
        host.findViewById(R.id.outofdatafragment_selectall).performClick();
        host.findViewById(R.id.outofdatafragment_delete).performClick();

        RecordedRequest delete = awaitRequest("api/app/giftBag/user/delete");
        String body = delete.getBody().readUtf8();
        assertTrue(body, body.contains("giftBagRelationArray=12%2C15") && body.contains("userId=7"));
        awaitRequest("api/app/giftBag/user/listPage");
    }
}
