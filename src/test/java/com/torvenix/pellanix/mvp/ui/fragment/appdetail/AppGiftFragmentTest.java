package com.torvenix.pellanix.mvp.ui.fragment.appdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.AppEntity;
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.mvp.ui.activity.GiftDetailActivity;
import com.zhangkongapp.joke.pellanix.R;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The detail's gift tab: shown, it lists the game's gifts from gift-bag/listByAppId; claiming one of
 * an installed game shows its code, and a gift opens the gift detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppGiftFragmentTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void listsClaimsAndOpensAGift() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.farm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"app\":{\"id\":42,\"name\":\"Farm\"},\"giftBagVoList\":[{\"giftBag\":"
                        + "{\"id\":7,\"appId\":42,\"name\":\"Starter pack\",\"introduction\":\"100 gold\",\"remainNum\":5,\"totalNum\":10}}]}}"));
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"status\":1,\"msg\":\"ok\",\"content\":{\"cdk\":\"GIFT-123\"}}"));
        AppEntity app = new AppEntity();
        app.setId(42);
        app.setName("Farm");
        AppPackageEntity appPackage = new AppPackageEntity();
        appPackage.setAppId(42);
        appPackage.setPackageName("com.example.farm");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        AppGiftFragment fragment = AppGiftFragment.newInstance(app, appPackage);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);

        RecordedRequest list = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(list);
        assertTrue(list.getPath(), list.getPath().startsWith("/api/app-surround/v1/gift-bag/listByAppId?") && list.getPath().contains("appId=42"));
        RecyclerView gifts = host.get().findViewById(R.id.gift_recyclerview);
        waitFor(() -> laidOut(gifts).getChildCount() > 0);
        View row = gifts.getChildAt(0);
        assertEquals("Starter pack", ((TextView) row.findViewById(R.id.item_gift_name)).getText().toString());

        row.findViewById(R.id.item_tv_gift_receive).performClick();
        RecordedRequest claim = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(claim);
        assertTrue(claim.getPath(), claim.getPath().startsWith("/api/app-surround/v1/gift-bag/getCdk?") && claim.getPath().contains("giftBagId=7"));
        waitFor(() -> "GIFT-123".contentEquals(((TextView) laidOut(gifts).getChildAt(0).findViewById(R.id.tv_app_gift_code)).getText()));
        assertEquals("GIFT-123", ((TextView) gifts.getChildAt(0).findViewById(R.id.tv_app_gift_code)).getText().toString());

        gifts.getChildAt(0).performClick();
        Intent started = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(GiftDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(0, started.getIntExtra("position", -1));
        assertNotNull(started.getSerializableExtra("APP_GIFT_CONTENT"));
        host.destroy();
    }

    @Test
    public void aGiftPageShownWhenItsViewIsCreatedListsItsGifts() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"content\":{\"app\":{\"id\":43,\"name\":\"Mine\"},\"giftBagVoList\":[{\"giftBag\":"
                        + "{\"id\":8,\"appId\":43,\"name\":\"Miner pack\",\"introduction\":\"50 gold\",\"remainNum\":5,\"totalNum\":10}}]}}"));
        AppEntity app = new AppEntity();
        app.setId(43);
        app.setName("Mine");
        AppPackageEntity appPackage = new AppPackageEntity();
        appPackage.setAppId(43);
        appPackage.setPackageName("com.example.mine");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, AppGiftFragment.newInstance(app, appPackage)).commitNow();

        RecordedRequest list = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(list);
        assertTrue(list.getPath(), list.getPath().contains("appId=43"));
        RecyclerView gifts = host.get().findViewById(R.id.gift_recyclerview);
        waitFor(() -> laidOut(gifts).getChildCount() > 0);
        assertEquals("Miner pack", ((TextView) gifts.getChildAt(0).findViewById(R.id.item_gift_name)).getText().toString());
        host.destroy();
    }
}
