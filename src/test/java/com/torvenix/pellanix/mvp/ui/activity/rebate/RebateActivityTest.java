package com.torvenix.pellanix.mvp.ui.activity.rebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.RouteTable;
import com.torvenix.pellanix.mvp.ui.adapter.RebateApplyAdapter;
import com.zhangkongapp.joke.pellanix.R;

import okhttp3.mockwebserver.Dispatcher;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The rebate centre (opened by name from the rebate notice, the H5 bridge and the page jumps):
 * "indicatorIndex" 1 (the bridge) or "indicator_index" 1 (the rebate-list link) opens the records; a rejected application's button opens the re-application
 * form with its id, which loads the stored application and sends the edited one back.
 */
@RunWith(RobolectricTestRunner.class)
public class RebateActivityTest {

    private MockWebServer server;
    private final List<String> paths = new CopyOnWriteArrayList<>();
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    /** Rows on each page of the apply list (a full page is 20), and whether its next page 2 fails once. */
    private volatile int applyRows = 1;
    private volatile boolean failApplyPage2;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                bodies.add(request.getBody().readUtf8());
                if (path.startsWith("/api/platform/v1/rebate-application/list")) {
                    if (applyRows == 1) {
                        return json("{\"status\":1,\"content\":[{\"app\":{\"name\":\"Game A\"},\"rebateHint\":\"recharge 100, get 10\"}]}");
                    }
                    String page = path.replaceAll(".*[?&]pageNum=(\\d+).*", "$1");
                    if (failApplyPage2 && page.equals("2")) {
                        failApplyPage2 = false;
                        return new MockResponse().setResponseCode(500);
                    }
                    StringBuilder rows = new StringBuilder();
                    for (int i = 0; i < applyRows; i++) {
                        rows.append(i == 0 ? "" : ",").append("{\"app\":{\"name\":\"Game ").append(page).append("-").append(i).append("\"}}");
                    }
                    return json("{\"status\":1,\"content\":[" + rows + "]}");
                }
                if (path.startsWith("/api/platform/v1/rebate-application/record/list")) {
                    return json("{\"status\":1,\"content\":[{\"app\":{\"name\":\"Game B\"},\"rebateApplication\":"
                            + "{\"id\":42,\"status\":4,\"statusStr\":\"rejected\",\"rebateApplicationStr\":\"role missing\"}}]}");
                }
                if (path.startsWith("/api/platform/v1/rebate-application/get")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":9,\"name\":\"Game B\"},\"appDetail\":{\"needRoleId\":0},"
                            + "\"rebateApplication\":{\"gameRoleName\":\"hero\",\"gameServiceName\":\"s1\",\"rebateAmount\":12345}}}");
                }
                if (path.startsWith("/api/platform/v1/rebate-application/reapply")) {
                    return json("{\"status\":1,\"msg\":\"ok\"}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("pellanix.API_DOMAIN", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("pellanix.API_DOMAIN");
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rejectedApplicationIsAppliedForAgain() throws Exception {
        // As the H5 bridge's goToRebateActivity(1, 0) and the rebate notice open it: by class name.
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("indicatorIndex", "1");
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.rebate.RebateActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RebateActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(RebateActivity.class.getName(), RouteTable.resolve("/userCenter/RebateActivity"));
        RebateActivity centre = Robolectric.buildActivity(RebateActivity.class, open).setup().get();

        RecyclerView records = centre.findViewById(R.id.rv_rebate_record);
        assertEquals(View.VISIBLE, records.getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.rv_rebate_apply).getVisibility());
        waitFor(() -> records.getAdapter().getItemCount() > 0);
        layout(records);
        View button = records.findViewById(R.id.bt_apply);
        assertEquals("Game B", ((TextView) records.findViewById(R.id.tv_rebate_app_name)).getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        Intent started = shadowOf(centre).getNextStartedActivity();
        assertEquals(RebateApplyReSubmitActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42, started.getIntExtra("rebate_application_id", -1));

        ActivityController<RebateApplyReSubmitActivity> form = Robolectric.buildActivity(RebateApplyReSubmitActivity.class, started).setup();
        RebateApplyReSubmitActivity activity = form.get();
        EditText roleName = activity.findViewById(R.id.et_role_name);
        waitFor(() -> roleName.getText().length() > 0);
        assertEquals("hero", roleName.getText().toString());
        assertEquals("123.45", ((TextView) activity.findViewById(R.id.tv_rebate_amount)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_role_id).getVisibility());
        assertTrue(paths.stream().anyMatch(p -> p.startsWith("/api/platform/v1/rebate-application/get") && p.contains("id=42")));

        activity.findViewById(R.id.bt_submit).performClick();
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        int reapply = -1;
        for (int i = 0; i < paths.size(); i++) if (paths.get(i).startsWith("/api/platform/v1/rebate-application/reapply")) reapply = i;
        assertTrue(reapply >= 0);
        String sent = bodies.get(reapply);
        assertTrue(sent, sent.contains("rebateApplicationId=42") && sent.contains("gameRoleName=hero") && sent.contains("gameServiceName=s1"));
    }

    @Test
    public void rebateListJumpOpensTheRecords() {
        // A "bm://rebate.application.list" link (a banner, a push) asks for the second tab as the int "indicator_index".
        com.torvenix.pellanix.basecommons.utils.PageJumpUtil.jump(RuntimeEnvironment.getApplication(), "bm://rebate.application.list", null);
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RebateActivity centre = Robolectric.buildActivity(RebateActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rv_rebate_record).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.rv_rebate_apply).getVisibility());
    }

    @Test
    public void aFailedPageOfTheApplyListIsAskedForAgain() throws Exception {
        applyRows = 20;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RebateActivity.class);
        RebateActivity centre = Robolectric.buildActivity(RebateActivity.class, open).setup().get();
        RebateApplyAdapter adapter = (RebateApplyAdapter) ((RecyclerView) centre.findViewById(R.id.rv_rebate_apply)).getAdapter();
        waitFor(() -> adapter.getData().size() == 20);

        // The second page fails on the network; the user scrolls to the end once more.
        failApplyPage2 = true;
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 40);

        // The failed page is asked for again and its rows follow the first page's.
        assertEquals(40, adapter.getData().size());
        assertEquals("Game 2-0", adapter.getData().get(20).getApp().getName());
    }

    @Test
    public void emptyRoleNameIsNotSent() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RebateApplyReSubmitActivity.class);
        RebateApplyReSubmitActivity activity = Robolectric.buildActivity(RebateApplyReSubmitActivity.class, open).setup().get();

        activity.findViewById(R.id.bt_submit).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paths.stream().noneMatch(p -> p.contains("reapply")));
        assertEquals("请填写角色名", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
