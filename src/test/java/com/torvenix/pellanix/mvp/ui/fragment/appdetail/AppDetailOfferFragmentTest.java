package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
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
 * The detail's offer tab (its hosts, the pending AppDetailFragment and AppShareDetailFragment, stand
 * in a plain activity here): the app's comments are listed, the uploader's marked, and a like reaches
 * the server and raises the count.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailOfferFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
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
    public void listsTheCommentsAndLikesOne() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1,\"msg\":\"ok\"}"));
        AppListInfo app = new Gson().fromJson("{\"id\":7,\"name\":\"剑侠传\",\"userId\":\"9\",\"comments\":["
                + "{\"id\":\"31\",\"userId\":9,\"author\":\"小安\",\"content\":\"好玩\",\"praiseNum\":4,\"isPraise\":0},"
                + "{\"id\":\"32\",\"userId\":5,\"author\":\"阿北\",\"content\":\"一般\",\"praiseNum\":0,\"isPraise\":0}]}", AppListInfo.class);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppDetailOfferFragment.newInstance(app, "appDetails")).commitNow();

        RecyclerView list = host.get().findViewById(R.id.rv_appdetail_offer);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getChildAt(0);
        assertEquals("好玩", ((TextView) first.findViewById(R.id.tv_offer_comment_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_offer_comment_author_tag).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.tv_offer_comment_author_tag).getVisibility());

        first.findViewById(R.id.iv_offer_comment_praise).performClick();
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/api/comment/v1/praise/app", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("id=31"));

        waitFor(() -> "5".equals(praiseText(list)));
        assertEquals("5", praiseText(list));
        host.destroy();
    }

    private static String praiseText(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_offer_comment_praise_num)).getText().toString();
    }
}
