package com.torvenix.pellanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.components.PointsServer;
import com.torvenix.pellanix.download.BmConstants;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older ui/ shell's one-key help list (SyvimexActivity) on the recommendation server. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyListTest {

    private static final String GAME = "[{\"title\":\"修仙传\",\"appname\":\"修仙传\",\"downadress\":\"http://127.0.0.1:1/xx.apk\","
            + "\"apppackagename\":\"com.example.xiuxian\",\"contentlength\":\"1572864\",\"iswebview\":0,"
            + "\"bameninfo\":\"{\\\"rem\\\":\\\"[\\\\\\\"无限元宝\\\\\\\",\\\\\\\"秒杀\\\\\\\"]\\\"}\"}]";

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Answers the banners with none, and the list with each of the given bodies in turn (500 for null). */
    private static List<String> serve(MockWebServer server, final String... lists) {
        final List<String> paths = new CopyOnWriteArrayList<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                if (request.getPath().startsWith("/syvimex/bannerwall")) {
                    return new MockResponse().setBody("[]");
                }
                int n = 0;
                for (String path : paths) {
                    if (path.startsWith("/syvimex/bamendata?op=3")) {
                        n++;
                    }
                }
                String body = lists[Math.min(n, lists.length) - 1];
                return body == null ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(body);
            }
        });
        return paths;
    }

    @Test
    public void theListShowsTheServersGamesWithTheirOneKeyButton() throws Exception {
        MockWebServer server = PointsServer.get();
        BmConstants.initEnvironment(BmConstants.environment);
        List<String> paths = serve(server, GAME);
        final SyvimexActivity activity = Robolectric.buildActivity(SyvimexActivity.class).setup().get();
        final ListView list = activity.findViewById(android.R.id.list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            return list.getChildCount() > 1;
        });
        assertTrue(paths.toString(), paths.contains("/syvimex/bamendata?op=3"));
        View row = list.getChildAt(1);
        assertEquals("修仙传", ((TextView) row.findViewById(R.id.download_item_title)).getText().toString());
        assertEquals("无限元宝,秒杀", ((TextView) row.findViewById(R.id.download_item_content)).getText().toString());
        assertEquals("文件大小：1.50M", ((TextView) row.findViewById(R.id.download_item_count)).getText().toString());
        assertEquals("一键辅助", ((TextView) row.findViewById(R.id.download_item_button)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.webNotConnect).getVisibility());
    }

    @Test
    public void anUnreachableListShowsTheOfflinePanelAndATapLoadsItAgain() throws Exception {
        MockWebServer server = PointsServer.get();
        BmConstants.initEnvironment(BmConstants.environment);
        serve(server, null, GAME);
        SyvimexActivity activity = Robolectric.buildActivity(SyvimexActivity.class).setup().get();
        final View offline = activity.findViewById(R.id.webNotConnect);
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, offline.getVisibility());

        offline.performClick();
        waitFor(() -> offline.getVisibility() == View.GONE);
        assertEquals(View.GONE, offline.getVisibility());
        assertEquals(1, SyvimexActivity.adapter.getCount());
    }
}
