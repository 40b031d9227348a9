package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvenix.pellanix.components.activity.ContentDetailActivity;
import com.torvenix.pellanix.components.activity.SearchInSyvimexActivity;
import com.torvenix.pellanix.components.ui.BmDataActivity;
import com.torvenix.pellanix.download.BmConstants;
import com.zhangkongapp.joke.pellanix.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older category list (components BmDataActivity, opened as the modifier's permission page opens it) and the
 * recommend detail it leads to, on the recommendation server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRecommendListTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
        // The app built the recommendation hosts when it started, before the test named its server.
        BmConstants.initEnvironment(BmConstants.environment);
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void categoryListShowsTheServersGamesAndOpensOnesDetail() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"appid\":7,\"appname\":\"修仙传\",\"breif\":\"无限元宝\","
                + "\"downadress\":\"http://127.0.0.1:1/xx.apk\",\"iswebview\":0,\"appscore\":\"9\",\"contentlength\":1048576}]"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmDataActivity.class)
                .putExtra("ChildId", 19).putExtra("TitleName", "BT游戏");
        ActivityController<BmDataActivity> controller = Robolectric.buildActivity(BmDataActivity.class, intent).setup();
        BmDataActivity activity = controller.get();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/syvimex/bamendata?op=4&type=19&page=1", request.getPath());
        assertEquals("BT游戏", ((TextView) activity.findViewById(R.id.id_tv_title_back_title)).getText().toString());

        final RecyclerView list = activity.findViewById(R.id.id_recyclerviewsupport_refreshlist);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0
                    && list.getChildAt(0).findViewById(R.id.item_home_recommend_title) != null;
        });
        View row = list.getChildAt(0);
        assertEquals("修仙传", ((TextView) row.findViewById(R.id.item_home_recommend_title)).getText().toString());
        assertEquals("无限元宝", ((TextView) row.findViewById(R.id.item_home_recommend_detail)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
        controller.pause().stop().destroy();
    }

    @Test
    public void detailShowsTheAppAndHandsOutAGiftCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"appid\":7,\"appname\":\"修仙传\",\"content\":\"一款修仙游戏\","
                + "\"downadress\":\"http://127.0.0.1:1/xx.apk\",\"giftinfo\":\"[{\\\"giftId\\\":3,\\\"giftName\\\":\\\"新手礼包\\\",\\\"giftInfo\\\":\\\"元宝x100\\\"}]\"}"));
        server.enqueue(new MockResponse().setBody("{\"giftcodeCount\":\"ABCD-1234\"}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class)
                .putExtra("id", "7");
        ActivityController<ContentDetailActivity> controller = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup();
        final ContentDetailActivity activity = controller.get();

        assertEquals("/syvimex/bamendata?op=5&appid=7", server.takeRequest(10, TimeUnit.SECONDS).getPath());
        final TextView content = activity.findViewById(R.id.view_header_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("一款修仙游戏", content.getText().toString());
        assertEquals("修仙传", ((TextView) activity.findViewById(R.id.item_home_recommend_title)).getText().toString());
        assertEquals("新手礼包", ((TextView) activity.findViewById(R.id.item_gift_name)).getText().toString());

        assertEquals("领取", ((Button) activity.findViewById(R.id.item_gift_get)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.item_gift_code_container).getVisibility());
        activity.findViewById(R.id.item_gift_get).performClick();
        RecordedRequest gift = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("/syvimex/gift", gift.getPath());
        assertEquals("type=tao&giftId=3", gift.getBody().readUtf8());
        final TextView code = activity.findViewById(R.id.item_gift_code);
        waitFor(() -> code.getText().length() > 0);
        assertTrue(code.getText().toString().contains("ABCD-1234"));
        // The code shows in its container, and its copy button puts it on the clipboard.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_gift_code_container).getVisibility());
        Button copy = activity.findViewById(R.id.item_gift_copy);
        assertEquals("复制", copy.getText().toString());
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void searchSendsTheWordsAndListsTheFoundGames() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"[{\\\"appid\\\":5,\\\"appname\\\":\\\"修仙外传\\\",\\\"breif\\\":\\\"破解版\\\","
                + "\\\"downadress\\\":\\\"http://127.0.0.1:1/y.apk\\\"}]\"}"));
        ActivityController<SearchInSyvimexActivity> controller = Robolectric.buildActivity(SearchInSyvimexActivity.class).setup();
        SearchInSyvimexActivity activity = controller.get();
        EditText words = activity.findViewById(R.id.id_et_search_title_edit);
        assertEquals("搜索", words.getHint().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.id_iv_search_title_back)).getDrawable());
        ImageView clear = activity.findViewById(R.id.id_iv_search_title_clear);
        assertEquals(View.GONE, clear.getVisibility());
        words.setText("修仙");
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertNotNull(clear.getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.id_iv_search_title_search)).getDrawable());
        activity.findViewById(R.id.id_iv_search_title_search).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals("/syvimex/bamendata?op=2&appname=%E4%BF%AE%E4%BB%99&page=1", request.getPath());
        final RecyclerView list = activity.findViewById(R.id.id_rvs_searchinbamen_recyclerviewsupport);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0
                    && list.getChildAt(0).findViewById(R.id.item_home_recommend_title) != null;
        });
        assertEquals("修仙外传", ((TextView) list.getChildAt(0).findViewById(R.id.item_home_recommend_title)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void typingMoreWordsKeepsTheFoundGamesShown() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"message\":\"\",\"result\":"
                + "\"[{\\\"appid\\\":5,\\\"appname\\\":\\\"修仙外传\\\",\\\"breif\\\":\\\"破解版\\\","
                + "\\\"downadress\\\":\\\"http://127.0.0.1:1/y.apk\\\"}]\"}"));
        ActivityController<SearchInSyvimexActivity> controller = Robolectric.buildActivity(SearchInSyvimexActivity.class).setup();
        SearchInSyvimexActivity activity = controller.get();
        EditText words = activity.findViewById(R.id.id_et_search_title_edit);
        words.setText("修仙");
        activity.findViewById(R.id.id_iv_search_title_search).performClick();
        assertNotNull(server.takeRequest(10, TimeUnit.SECONDS));
        final RecyclerView list = activity.findViewById(R.id.id_rvs_searchinbamen_recyclerviewsupport);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0
                    && list.getChildAt(0).findViewById(R.id.item_home_recommend_title) != null;
        });
        RecyclerView.Adapter<?> results = list.getAdapter();

        // One more character typed after the words: the found games stay, the history does not replace them.
        words.append("外");
        assertSame(results, list.getAdapter());
        controller.pause().stop().destroy();
    }
}
