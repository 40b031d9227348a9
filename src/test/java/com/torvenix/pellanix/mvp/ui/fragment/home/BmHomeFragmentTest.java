package com.torvenix.pellanix.mvp.ui.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.home.BmAppInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.pellanix.mvp.ui.activity.task.WelFareCenterActivity;
import com.torvenix.pellanix.mvp.ui.activity.user.SignsActivity;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.zhangkongapp.joke.pellanix.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The older home, sign-in and welfare centre on the app's task server: the home lists its modules
 * and offers the day's sign-in, the sign page signs in, the welfare centre claims a download reward.
 */
@RunWith(RobolectricTestRunner.class)
public class BmHomeFragmentTest {
    private static final String TASKS = "{\"status\":1,\"content\":[{\"taskCode\":\"sign\",\"isDone\":0,"
            + "\"continuedSign\":\"2\",\"msg\":\"签到领5豆，连续签到送更多\"},{\"taskCode\":\"download\",\"isDone\":0,"
            + "\"upLimit\":5,\"userTaskTimes\":1}]}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    private volatile String signedStreak = "3";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath().split("\\?")[0];
                String body = "{\"status\":0}";
                if (path.endsWith("api/layout/ui/homepage")) {
                    body = "{\"status\":1,\"content\":{\"modules\":[{\"templates\":[{\"data\":[{\"appName\":\"Alpha\"}]}]}]}}";
                } else if (path.endsWith("api/task/checks")) {
                    body = TASKS;
                } else if (path.endsWith("api/task/doTask")) {
                    body = "{\"status\":1,\"content\":{\"points\":\"5\",\"userPoints\":\"105\",\"continuedSign\":\"" + signedStreak + "\"}}";
                } else if (path.endsWith("api/task/record/unclaimed")) {
                    body = "{\"status\":1,\"pages\":1,\"content\":[{\"id\":31,\"appName\":\"Alpha\",\"points\":\"10\"}]}";
                } else if (path.endsWith("api/task/record/claim")) {
                    body = "{\"status\":1,\"content\":{\"points\":\"10\",\"userPoints\":\"110\"}}";
                } else if (path.endsWith("api/points/get")) {
                    body = "{\"status\":1,\"content\":{\"points\":\"100\"}}";
                }
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        SystemUserCache.Companion.setId(7L);
        SystemUserCache.Companion.setToken("tk");
        SystemUserCache.Companion.setLoginStatus(true);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    /** Waits for a request to the path, idling the main looper (replies reach the screens there). */
    private RecordedRequest awaitRequest(String path) throws Exception {
        for (int i = 0; i < 300; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            if (request != null && request.getPath().split("\\?")[0].endsWith(path)) return request;
        }
        throw new AssertionError("no request to " + path);
    }

    private static void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test(timeout = 60000)
    public void theHomeListsItsModulesAndOpensTheDaysSignIn() throws Exception {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        BmHomeFragment home = new BmHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();

        RecordedRequest page = awaitRequest("api/layout/ui/homepage");
        assertTrue(page.getPath(), page.getPath().contains("pageNum=1"));
        RecordedRequest checks = awaitRequest("api/task/checks");
        assertTrue(checks.getPath(), checks.getPath().contains("userId=7"));
        settle();

        PullToRefreshRecyclerView list = home.getView().findViewById(R.id.homepage_recycler);
        assertEquals(1, list.getInnerAdapter().getItemCount());
        View sign = home.getSignView();
        assertEquals(View.VISIBLE, sign.getVisibility());

        sign.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(SignsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("连续签到送更多", opened.getStringExtra("down"));
    }

    @Test(timeout = 60000)
    public void theSignPageSignsIn() throws Exception {
        BmHomeFragment.tasksInfo = new Gson().fromJson(TASKS, TasksInfo.class);
        SignsActivity signs = Robolectric.buildActivity(SignsActivity.class,
                new Intent().putExtra("down", "连续签到送更多")).setup().get();

        signs.findViewById(R.id.signs_sign).performClick();
        RecordedRequest request = awaitRequest("api/task/doTask");
        assertTrue(request.getPath(), request.getPath().contains("taskCode=sign"));
        settle();

        Button button = signs.findViewById(R.id.signs_sign);
        assertEquals("已签到", button.getText().toString());
        assertEquals(1, BmHomeFragment.tasksInfo.getContent().get(0).getIsDone());
        assertEquals(105, SystemUserCache.getSystemUserCache().getPoints());
    }

    @Test(timeout = 60000)
    public void theSignPageDrawsATwoDigitStreakAfterTheTaskListWasReloaded() throws Exception {
        BmHomeFragment.tasksInfo = new Gson().fromJson(TASKS, TasksInfo.class);
        ActivityController<SignsActivity> page = Robolectric.buildActivity(SignsActivity.class,
                new Intent().putExtra("down", "连续签到送更多")).setup();
        // The home's task check answers again while the sign page is open.
        EventBus.getDefault().post(new Gson().fromJson(TASKS, TasksInfo.class));
        signedStreak = "13";

        page.get().findViewById(R.id.signs_sign).performClick();
        awaitRequest("api/task/doTask");
        settle();

        ImageView tens = page.get().findViewById(R.id.number2);
        ImageView ones = page.get().findViewById(R.id.number1);
        assertEquals(R.drawable.qiandao_one, shadowOf(tens.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.qiandao_three, shadowOf(ones.getDrawable()).getCreatedFromResId());
        page.destroy();
    }

    @Test(timeout = 60000)
    public void theWelfareCentreClaimsADownloadReward() throws Exception {
        WelFareCenterActivity welfare = Robolectric.buildActivity(WelFareCenterActivity.class).setup().get();
        awaitRequest("api/task/record/unclaimed");
        settle();

        RecyclerView list = welfare.findViewById(R.id.rv_gift);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.unclaimed_peas_claim) != null) row = list.getChildAt(i);
        }
        assertNotNull(row);
        assertEquals("Alpha", ((TextView) row.findViewById(R.id.unclaimed_peas_name)).getText().toString());

        row.findViewById(R.id.unclaimed_peas_claim).performClick();
        RecordedRequest claim = awaitRequest("api/task/record/claim");
        assertTrue(claim.getBody().readUtf8().contains("doId=31"));
        settle();

        assertEquals(View.VISIBLE, welfare.findViewById(R.id.welfare_godown_llt).getVisibility());
        assertTrue(((TextView) welfare.findViewById(R.id.tv_mydouzi)).getText().toString().contains("110"));
    }

    @Test(timeout = 60000)
    public void aClosedHomeNoLongerTakesTheHomeAnswers() throws Exception {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BmHomeFragment()).commitNow();
        awaitRequest("api/layout/ui/homepage");
        settle();
        host.pause().stop().destroy();
        EventBus bus = BaseApplication.from(BaseApplication.context()).getObjectGraph().get(EventBus.class);
        assertFalse(bus.hasSubscriberForEvent(BmAppInfo.class));
    }

    @Test(timeout = 60000)
    public void aClosedWelfareCentreNoLongerTakesTheTaskAnswers() throws Exception {
        ActivityController<WelFareCenterActivity> welfare = Robolectric.buildActivity(WelFareCenterActivity.class).setup();
        awaitRequest("api/task/record/unclaimed");
        settle();
        welfare.pause().stop().destroy();
        EventBus bus = BaseApplication.from(BaseApplication.context()).getObjectGraph().get(EventBus.class);
        assertFalse(bus.hasSubscriberForEvent(ModePageUnclaimedPeasInfo.class));
    }
}
