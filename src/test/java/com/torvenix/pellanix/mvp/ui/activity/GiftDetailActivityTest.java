package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.zhangkongapp.joke.pellanix.R;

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

import java.util.concurrent.TimeUnit;

/**
 * 礼包详情, opened as the detail page's gift tab opens it (the game's gift list and the tapped
 * pack): claiming the pack of an installed game asks the server for its code and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    @Test
    public void claimShowsTheCode() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.farm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        GameGiftEntity gifts = new Gson().fromJson("{\"app\":{\"id\":42,\"name\":\"Farm\",\"icon\":\"\"},"
                + "\"androidPackage\":{\"packageName\":\"com.example.farm\"},\"giftBagVoList\":["
                + "{\"giftBag\":{\"id\":7,\"appId\":42,\"name\":\"Starter pack\",\"introduction\":\"100 gold\",\"type\":0,\"remainNum\":5,\"totalNum\":10}}]}",
                GameGiftEntity.class);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GiftDetailActivity.class)
                .putExtra("APP_GIFT_CONTENT", gifts).putExtra("position", 0);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"msg\":\"ok\",\"content\":{\"cdk\":\"GIFT-123\"}}"));
        ActivityController<GiftDetailActivity> controller = Robolectric.buildActivity(GiftDetailActivity.class, open).setup();
        GiftDetailActivity activity = controller.get();
        assertEquals("Starter pack", ((TextView) activity.findViewById(R.id.item_gift_name)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.item_gift_count)).getText().toString());

        activity.findViewById(R.id.item_btn_gift_receive).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        String path = request.getPath();
        assertTrue(path, path.startsWith("/api/app-surround/v1/gift-bag/getCdk?") && path.contains("giftBagId=7") && path.contains("appId=42"));
        TextView code = activity.findViewById(R.id.tv_app_gift_code);
        for (int i = 0; i < 100 && !"GIFT-123".contentEquals(code.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("GIFT-123", code.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.item_vs_gift_code).getVisibility());
        assertEquals("已领取", ((Button) activity.findViewById(R.id.item_btn_gift_receive)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.item_gift_count)).getText().toString());
        controller.destroy();
    }
}
