package com.torvenix.pellanix.mvp.ui.activity.motifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torvenix.pellanix.component.activity.homepage.BmCourseWebActivity;
import com.torvenix.pellanix.data.eventbus.PermissionCheckerMessage;
import com.zhangkongapp.joke.pellanix.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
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
 * The modifier's permission check: the page asks for its help and recommend entries, shows the
 * checker's result and, with root missing, its course link opens the root course.
 */
@RunWith(RobolectricTestRunner.class)
public class BmPermissionCheckerActivityTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody("{\"status\":1}"));
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    @Test
    public void rootMissingLeadsToTheRootCourse() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BmPermissionCheckerActivity.class);
        ActivityController<BmPermissionCheckerActivity> controller = Robolectric.buildActivity(BmPermissionCheckerActivity.class, open).setup();
        BmPermissionCheckerActivity activity = controller.get();
        RecordedRequest asked = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull(asked);
        assertTrue(asked.getPath(), asked.getPath().startsWith("/api/layout/pages/modifier?pageMode=1"));

        EventBus.getDefault().post(new PermissionCheckerMessage(false, true));
        assertEquals("Root权限不足", ((TextView) activity.findViewById(R.id.tv_activityPermissionChecker_innerTip)).getText().toString());
        View course = activity.findViewById(R.id.tv_activityPermissionChecker_goFloatCourse);
        assertEquals(View.VISIBLE, course.getVisibility());
        course.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmCourseWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("isRootOrFloat", 0));
        controller.destroy();
    }
}
