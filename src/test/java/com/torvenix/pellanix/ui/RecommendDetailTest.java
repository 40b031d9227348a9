package com.torvenix.pellanix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.R;
import com.torvenix.pellanix.components.PointsServer;
import com.torvenix.pellanix.download.BmConstants;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The older ui/ shell's recommended game detail (RecommendDetailActivity), started by its manifest entry with an appId. */
@RunWith(RobolectricTestRunner.class)
public class RecommendDetailTest {

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecordedRequest next(MockWebServer server) throws Exception {
        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request;
    }

    @Test
    public void detailShowsTheServersGameAndHandsOutAGiftCode() throws Exception {
        MockWebServer server = PointsServer.get();
        BmConstants.initEnvironment(BmConstants.environment);
        server.enqueue(new MockResponse().setBody("{\"data\":{\"title\":\"修仙传\",\"appname\":\"修仙传\","
                + "\"contentlength\":\"1572864\",\"content\":\"一款修仙游戏\","
                + "\"bannershow\":\"http://127.0.0.1:1/a.png,http://127.0.0.1:1/b.png\",\"giftinfo\":"
                + "\"[{\\\"giftId\\\":3,\\\"giftName\\\":\\\"新手礼包\\\",\\\"giftInfo\\\":\\\"元宝x100\\\",\\\"giftCount\\\":5}]\"}}"));
        server.enqueue(new MockResponse().setBody("{\"giftcodeCount\":\"ABCD-1234\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendDetailActivity.class).putExtra("appId", "7");
        ActivityController<RecommendDetailActivity> controller =
                Robolectric.buildActivity(RecommendDetailActivity.class, intent).setup();
        final RecommendDetailActivity activity = controller.get();

        RecordedRequest detail = next(server);
        assertNotNull(detail);
        assertEquals("/syvimex/recommend?op=detail&appid=7", detail.getPath());
        final TextView content = activity.findViewById(R.id.recommend_detail_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("一款修仙游戏", content.getText().toString());
        assertEquals("修仙传", ((TextView) activity.findViewById(R.id.title_title)).getText().toString());
        assertEquals("修仙传", ((TextView) activity.findViewById(R.id.recommend_detail_title)).getText().toString());
        assertEquals("1.50M", ((TextView) activity.findViewById(R.id.recommend_detail_size)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_layout).getVisibility());
        // Each of the two pictures comes after a divider.
        assertEquals(4, ((LinearLayout) activity.findViewById(R.id.frame)).getChildCount());

        assertEquals("新手礼包", ((TextView) activity.findViewById(R.id.item_gift_name)).getText().toString());
        assertEquals("领取", ((TextView) activity.findViewById(R.id.item_gift_get)).getText().toString());
        activity.findViewById(R.id.item_gift_get).performClick();
        RecordedRequest gift = next(server);
        assertNotNull(gift);
        assertEquals("/syvimex/gift", gift.getPath());
        assertEquals("type=tao&giftId=3", gift.getBody().readUtf8());
        final TextView code = activity.findViewById(R.id.item_gift_code);
        waitFor(() -> code.getText().length() > 0);
        assertEquals("ABCD-1234", code.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_gift_code_container).getVisibility());
        controller.pause().stop().destroy();
    }
}
