package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The splash ad page: it counts down its seconds; a tap opens the ad's web page, and coming back
 * from it goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvOpenActivityTest {

    @Test
    public void theAdCountsDownAndItsTapOpensItsPageThenTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        BmHomePeacockData ad = new BmHomePeacockData();
        ad.setName("开屏");
        ad.setOverTime(3);
        ad.setJumpType(1);
        ad.setJumpUrl("https://ads.example/page");
        Intent intent = new Intent(app, AdvOpenActivity.class).putExtra("advOpen", ad);
        ActivityController<AdvOpenActivity> controller = Robolectric.buildActivity(AdvOpenActivity.class, intent).setup();
        AdvOpenActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        String left = ((TextView) screen.findViewById(R.id.adv_open_time_tv)).getText().toString();
        assertTrue(left, left.matches("跳过 [1-3]s"));

        screen.findViewById(R.id.adv_open_iv).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BmWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("https://ads.example/page"));

        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTapOnAnAdWithoutALinkLetsTheCountdownOpenTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        BmHomePeacockData ad = new BmHomePeacockData();
        ad.setName("开屏");
        ad.setOverTime(3);
        ad.setJumpUrl("");
        Intent intent = new Intent(app, AdvOpenActivity.class).putExtra("advOpen", ad);
        AdvOpenActivity screen = Robolectric.buildActivity(AdvOpenActivity.class, intent).setup().get();

        screen.findViewById(R.id.adv_open_iv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
