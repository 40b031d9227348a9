package com.torvenix.pellanix.mvp.ui.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity;
import com.zhangkongapp.joke.pellanix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The game whitelist's two steps: the first shows the account's phone (hidden in the middle) and
 * hands the page on, the second opens it in the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class BmGameWhiteOneActivityTest {

    @Test
    public void stepsOpenTheWhitelistPage() {
        UserManager.getInstance().phone = "13812345678";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BmGameWhiteOneActivity.class).putExtra("url", "https://example.org/white");
        ActivityController<BmGameWhiteOneActivity> one = Robolectric.buildActivity(BmGameWhiteOneActivity.class, open).setup();
        assertEquals("138****5678", ((TextView) one.get().findViewById(R.id.tv_one_phone)).getText().toString());

        one.get().findViewById(R.id.tv_one_confirm).performClick();
        Intent second = shadowOf(one.get()).getNextStartedActivity();
        assertEquals(BmGameWhiteTwoActivity.class.getName(), second.getComponent().getClassName());
        ActivityController<BmGameWhiteTwoActivity> two = Robolectric.buildActivity(BmGameWhiteTwoActivity.class, second).setup();
        // ButterKnife's click listener takes no click until the previous one's post has run.
        shadowOf(Looper.getMainLooper()).idle();
        two.get().findViewById(R.id.tv_two_confirm).performClick();
        Intent page = shadowOf(two.get()).getNextStartedActivity();
        assertEquals(BmWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://example.org/white", page.getStringExtra("url"));
        one.destroy();
        two.destroy();
    }
}
