package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.os.Looper;
import android.widget.EditText;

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

import java.util.concurrent.TimeUnit;

/**
 * The share detail's reward dialog sends the beans to the sharer on reward/user-reward and closes
 * once the server takes them.
 */
@RunWith(RobolectricTestRunner.class)
public class BmShareRewardDialogTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1}"));
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    @Test
    public void rewardSendsTheBeansToTheSharerThenCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmShareRewardDialog.class)
                .putExtra("nikeName", "Ann").putExtra("targetId", 7L).putExtra("targetUserId", 9L);
        BmShareRewardDialog dialog = Robolectric.buildActivity(BmShareRewardDialog.class, intent).setup().get();
        ((EditText) dialog.findViewById(R.id.et_share_reward_amount)).setText("5");
        dialog.findViewById(R.id.tv_share_reward_confirm).performClick();

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(request);
        String body = request.getBody().readUtf8();
        assertTrue(request.getPath().startsWith("/api/bmd-mall/v1/reward/user-reward"));
        assertTrue(body.contains("systemModule=APP_SHARE") && body.contains("targetId=7")
                && body.contains("targetUserId=9") && body.contains("amount=5"));
        for (int i = 0; i < 200 && !dialog.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void closeShowsItsPictureAndClosesTheDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BmShareRewardDialog.class).putExtra("nikeName", "Ann");
        BmShareRewardDialog dialog = Robolectric.buildActivity(BmShareRewardDialog.class, intent).setup().get();
        ImageView close = dialog.findViewById(R.id.iv_share_reward_close);
        assertNotNull(close.getDrawable());
        close.performClick();
        assertTrue(dialog.isFinishing());
    }
}
