package com.torvenix.pellanix.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.mvp.ui.fragment.home.AppraisalFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.CourseFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.SpecialFragment;
import com.torvenix.pellanix.mvp.ui.fragment.home.StrategyFragment;
import com.zhangkongapp.joke.pellanix.R;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older main shell: its bottom tabs show the course page first and switch to the special
 * page; at its start it asks the server for a system notice and shows it in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class MjbMainActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        BaseApplication.attach(RuntimeEnvironment.getApplication());
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/api/new-message/v1/system/error-info")) {
                    return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":"
                            + "{\"title\":\"系统维护\",\"content\":\"今晚 23 点停服维护一小时\"}}");
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":null}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private static Fragment pageOf(MjbMainActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void tabsShowTheCoursePageThenTheSpecialPage() {
        ActivityController<MjbMainActivity> controller = Robolectric.buildActivity(MjbMainActivity.class).setup();
        MjbMainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pages = activity.findViewById(R.id.tab_content);
        RadioGroup tabs = activity.findViewById(R.id.tabs_rg);

        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.tag_0, tabs.getCheckedRadioButtonId());
        assertEquals(0, pages.getCurrentItem());
        Fragment course = pageOf(activity, CourseFragment.class);
        assertNotNull(course);
        assertTrue(course.getView().isShown());

        activity.findViewById(R.id.tag_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, pages.getCurrentItem());
        Fragment special = pageOf(activity, SpecialFragment.class);
        assertNotNull(special);
        assertTrue(special.getView().isShown());
        assertTrue(special.getView().findViewById(R.id.refreshLayout).isShown());
        controller.pause().stop().destroy();
    }

    @Test
    public void theSpecialPageShowsAgainAfterItsViewIsDetachedAndAttached() {
        ActivityController<MjbMainActivity> controller = Robolectric.buildActivity(MjbMainActivity.class).setup();
        MjbMainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tag_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment special = pageOf(activity, SpecialFragment.class);

        // The tab pager detaches a page that leaves its cache and attaches it when it comes back.
        activity.getSupportFragmentManager().beginTransaction().detach(special).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(special).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(special.getView().findViewById(R.id.refreshLayout).isShown());
        controller.pause().stop().destroy();
    }

    @Test
    public void theShellClosesBeforeTheCourseBannerArrives() throws Exception {
        CountDownLatch bannerHeld = new CountDownLatch(1);
        CountDownLatch bannerSent = new CountDownLatch(1);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (request.getPath().startsWith("/api/layout/ui/hwBanner")) {
                    bannerHeld.await(10, TimeUnit.SECONDS);
                    bannerSent.countDown();
                }
                return new MockResponse().setBody("{\"code\":200,\"msg\":\"ok\",\"data\":null}");
            }
        });
        ActivityController<MjbMainActivity> controller = Robolectric.buildActivity(MjbMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        // The user has left; the course page's banner reply comes afterwards.
        bannerHeld.countDown();
        assertTrue(bannerSent.await(10, TimeUnit.SECONDS));
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theCoursePagesFirstTabShowsTheStrategyList() {
        ActivityController<MjbMainActivity> controller = Robolectric.buildActivity(MjbMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment course = pageOf(controller.get(), CourseFragment.class);
        View coursePages = course.getView().findViewById(R.id.view_pager_course);
        coursePages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        coursePages.layout(0, 0, 1080, 1920);
        Fragment strategy = null;
        Fragment appraisal = null;
        for (Fragment page : course.getChildFragmentManager().getFragments()) {
            if (page instanceof StrategyFragment) strategy = page;
            if (page instanceof AppraisalFragment) appraisal = page;
        }

        // The tabs read "攻略" then "测评": the first page is the strategy list.
        assertEquals(0, strategy.getView().getLeft());
        assertEquals(1080, appraisal.getView().getLeft());
        controller.pause().stop().destroy();
    }

    @Test
    public void systemNoticeFromTheServerShowsInADialog() throws Exception {
        ActivityController<MjbMainActivity> controller = Robolectric.buildActivity(MjbMainActivity.class).setup();
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && contains(latest.getWindow().getDecorView(), "今晚 23 点停服维护一小时")) {
                dialog = latest;
            } else {
                Thread.sleep(50);
            }
        }
        assertNotNull(dialog);
        assertTrue(contains(dialog.getWindow().getDecorView(), "系统维护"));
        controller.pause().stop().destroy();
    }
}
