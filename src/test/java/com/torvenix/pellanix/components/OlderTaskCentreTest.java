package com.torvenix.pellanix.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvenix.pellanix.components.activity.IntegralAppDownloadActivity;
import com.torvenix.pellanix.components.activity.LoginActivity;
import com.torvenix.pellanix.components.activity.UserInfoActivity;
import com.torvenix.pellanix.components.activity.PictureSelectActivity;
import com.torvenix.pellanix.components.activity.TaskCenterActivity;
import com.torvenix.pellanix.components.activity.TaskDetailActivity;
import com.torvenix.pellanix.components.activity.TaskListActivity;
import com.torvenix.pellanix.components.activity.UploadImageActivity;
import com.torvenix.pellanix.components.fragment.TaskPerdayFragment;
import com.torvenix.pellanix.constants.BmCache;
import com.torvenix.pellanix.data.netbean.TaskCenterEntity;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.utils.SharePreferenceUtils;
import com.torvenix.pellanix.data.netbean.jifen.SyvimexUser;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.zhangkongapp.joke.pellanix.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The older task centre's pages on the points server: the kinds of tasks, a kind's task list, a task's detail with its receive step
 * and the points user's login, the screenshots' upload with the picture picker, and the daily tasks' app downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderTaskCentreTest {

    private static final String TASK = "{\"appid\":7,\"syvimexApp\":{\"title\":\"修仙传\",\"appname\":\"修仙传\","
            + "\"downadress\":\"http://127.0.0.1:1/xx.apk\",\"apppackagename\":\"com.example.xiuxian\",\"content\":\"一款修仙游戏\"},"
            + "\"syvimexAppTask\":{\"juaBrief\":\"下载并试玩3分钟\",\"juaMargin\":12,\"appJifen\":50,\"juaState\":0},"
            + "\"map\":{\"-1\":\"已安装\",\"0\":\"未领取\"}}";

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PointsServer.get();
        // The app built the upload address when it started, before the test named its server.
        BmConstants.initEnvironment(BmConstants.environment);
        BmCache.User.cacheUser = new SyvimexUser();
    }

    private static String envelope(int status, String message, String result) {
        return "{\"status\":" + status + ",\"message\":\"" + message + "\",\"result\":" + new Gson().toJson(result) + "}";
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private RecordedRequest nextRequest() throws Exception {
        for (int i = 0; i < 250; i++) {
            RecordedRequest request = server.takeRequest(20, TimeUnit.MILLISECONDS);
            if (request != null) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void taskCentreListsTheKindsAndOpensAKindsTasks() throws Exception {
        server.enqueue(new MockResponse().setBody(envelope(1, "",
                "[{\"jtaskName\":\"下载任务\",\"jtaskContent\":\"下载游戏赚八门币\",\"jtaskType\":2}]")));
        ActivityController<TaskCenterActivity> controller = Robolectric.buildActivity(TaskCenterActivity.class).setup();
        TaskCenterActivity activity = controller.get();
        assertEquals("/bamenjifen/task?op=center", nextRequest().getPath());

        final RecyclerView list = activity.findViewById(R.id.id_rv_taskcenter_list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.id_tv_taskcenter_item_title) != null;
        });
        View row = list.getChildAt(0);
        assertEquals("下载任务", ((TextView) row.findViewById(R.id.id_tv_taskcenter_item_title)).getText().toString());
        assertEquals("下载游戏赚八门币", ((TextView) row.findViewById(R.id.id_tv_taskcenter_item_content)).getText().toString());
        row.findViewById(R.id.id_btn_taskcenter_item_action).performClick();
        Intent tasks = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
        assertEquals(2, ((TaskCenterEntity) tasks.getSerializableExtra("entity")).getJtaskType());
        controller.pause().stop().destroy();
    }

    @Test
    public void dailyDownloadTaskOpensItsAppsPage() throws Exception {
        String perday = envelope(1, "", "[{\"jutTaskid\":6,\"jtaskName\":\"下载应用\",\"jtaskJifen\":20}]");
        // The page loads its tasks on its first resume twice (the list base's load and its own).
        server.enqueue(new MockResponse().setBody(perday));
        server.enqueue(new MockResponse().setBody(perday));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TaskPerdayFragment(host)).commitNow();
        assertTrue(nextRequest().getPath().startsWith("/bamenjifen/task?op=perday"));
        final ListView tasks = host.findViewById(R.id.listView);
        waitFor(() -> tasks.getAdapter().getCount() > 0);
        View task = tasks.getAdapter().getView(0, null, tasks);
        assertEquals("下载应用  +20", ((TextView) task.findViewById(R.id.item_current_task_title)).getText().toString());

        tasks.performItemClick(task, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(IntegralAppDownloadActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getIntExtra("taskId", 0));

        while (nextRequest() != null) {
            // the second load of the daily tasks
        }
        server.enqueue(new MockResponse().setBody(envelope(1, "", "[{\"juaAppid\":9,\"appname\":\"修仙传\","
                + "\"downadress\":\"http://127.0.0.1:1/xx.apk\",\"breif\":\"一款修仙游戏\"}]")));
        ActivityController<IntegralAppDownloadActivity> controller = Robolectric.buildActivity(IntegralAppDownloadActivity.class, open).setup();
        RecordedRequest request = nextRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/bamenjifen/task?op=apps&") && request.getPath().contains("taskid=6"));
        final ListView apps = controller.get().findViewById(R.id.id_lv_integral_app_download_list);
        waitFor(() -> apps.getAdapter().getCount() > 0);
        View app = apps.getAdapter().getView(0, null, apps);
        assertEquals("修仙传", ((TextView) app.findViewById(R.id.item_home_recommend_title)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void dailyTasksShowAgainAfterTheScreenTurns() throws Exception {
        String perday = envelope(1, "", "[{\"jutTaskid\":6,\"jtaskName\":\"下载应用\",\"jtaskJifen\":20}]");
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody(perday));
        }
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TaskPerdayFragment(controller.get())).commitNow();
        // The system recreates the page on rotation; it loads and shows the daily tasks again.
        controller.recreate();
        final ListView tasks = controller.get().findViewById(R.id.listView);
        waitFor(() -> tasks.getAdapter().getCount() > 0);
        View task = tasks.getAdapter().getView(0, null, tasks);
        assertEquals("下载应用  +20", ((TextView) task.findViewById(R.id.item_current_task_title)).getText().toString());
        while (nextRequest() != null) {
            // the page's remaining loads
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void dailyTasksHideTheLoadingWhenTheServerRefuses() throws Exception {
        server.enqueue(new MockResponse().setBody(envelope(0, "服务器繁忙", "")));
        server.enqueue(new MockResponse().setBody(envelope(0, "服务器繁忙", "")));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TaskPerdayFragment(host)).commitNow();
        assertNotNull(nextRequest());
        assertNotNull(nextRequest());
        final View loading = host.findViewById(R.id.id_loading_view);
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void sharingTheDailyTaskShowsItsRewardBeforeAnyLogin() throws Exception {
        String perday = envelope(1, "", "[{\"jutTaskid\":5,\"jtaskName\":\"分享\",\"jtaskJifen\":10}]");
        server.enqueue(new MockResponse().setBody(perday));
        server.enqueue(new MockResponse().setBody(perday));
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TaskPerdayFragment(host)).commitNow();
        final ListView tasks = host.findViewById(R.id.listView);
        waitFor(() -> tasks.getAdapter().getCount() > 0);
        while (nextRequest() != null) {
            // the page's loads of the daily tasks
        }
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);

        // The share platform reports the share as done; the task is reported and the reward shows.
        server.enqueue(new MockResponse().setBody(envelope(1, "", "{\"jifencount\":120}")));
        Field field = UMSocialService.class.getDeclaredField("listeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(UMServiceFactory.getUMSocialService("com.umeng.share"));
        ((SocializeListeners.SnsPostListener) listeners.get(listeners.size() - 1)).onComplete(SHARE_MEDIA.WEIXIN, 200, null);
        assertTrue(nextRequest().getPath().startsWith("/bamenjifen/task?op=do"));
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("获得120八门币", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void taskListShowsTheKindsTasksAndOpensOnesDetail() throws Exception {
        server.enqueue(new MockResponse().setBody(envelope(1, "", "[" + TASK + "]")));
        TaskCenterEntity kind = new Gson().fromJson("{\"jtaskName\":\"下载任务\",\"jtaskType\":2}", TaskCenterEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("entity", kind);
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class, intent).setup();
        TaskListActivity activity = controller.get();

        RecordedRequest request = nextRequest();
        assertNotNull(request);
        assertTrue(request.getPath(), request.getPath().startsWith("/bamenjifen/task?op=list&"));
        assertTrue(request.getPath(), request.getPath().contains("appType=2") && request.getPath().contains("page=1"));

        final RecyclerView list = activity.findViewById(R.id.id_rv_tasklist_list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.id_tv_taskitem_title) != null;
        });
        View row = list.getChildAt(0);
        assertEquals("修仙传", ((TextView) row.findViewById(R.id.id_tv_taskitem_title)).getText().toString());
        assertEquals("下载并试玩3分钟", ((TextView) row.findViewById(R.id.id_tv_taskitem_content)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("appid", 0));
        controller.pause().stop().destroy();
    }

    @Test
    public void aTaskWithoutItsAppStillLetsTheOtherTasksShow() throws Exception {
        String noApp = "{\"appid\":8,\"syvimexAppTask\":{\"juaBrief\":\"注册账号\",\"juaState\":0}}";
        server.enqueue(new MockResponse().setBody(envelope(1, "", "[" + TASK + "," + noApp + "]")));
        TaskCenterEntity kind = new Gson().fromJson("{\"jtaskName\":\"下载任务\",\"jtaskType\":2}", TaskCenterEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("entity", kind);
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class, intent).setup();
        final RecyclerView list = controller.get().findViewById(R.id.id_rv_tasklist_list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.id_tv_taskitem_title) != null;
        });
        assertEquals("修仙传", ((TextView) list.getChildAt(0).findViewById(R.id.id_tv_taskitem_title)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void detailAsksForTheLoginThenReceivesTheTask() throws Exception {
        BmCache.User.saveSession(RuntimeEnvironment.getApplication(), "42", "", "", false);
        server.enqueue(new MockResponse().setBody(envelope(1, "", TASK)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class)
                .putExtra("appid", 7).putExtra("position", 3);
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        TaskDetailActivity activity = controller.get();

        RecordedRequest request = nextRequest();
        assertTrue(request.getPath(), request.getPath().startsWith("/bamenjifen/task?op=detail&") && request.getPath().contains("appid=7"));
        final TextView content = activity.findViewById(R.id.view_header_content);
        waitFor(() -> content.getText().length() > 0);
        assertEquals("一款修仙游戏", content.getText().toString());
        final View receive = activity.findViewById(R.id.detail_detail_receive);
        assertEquals(View.VISIBLE, receive.getVisibility());

        // Not logged in: the points user's login opens, and logging in there saves the session.
        receive.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        server.enqueue(new MockResponse().setBody(envelope(1, "登录成功", "{\"userid\":42,\"username\":\"player\"}")));
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, login).setup();
        LoginActivity loginActivity = loginController.get();
        ((EditText) loginActivity.findViewById(R.id.id_login_edit_username)).setText("player");
        ((EditText) loginActivity.findViewById(R.id.id_login_edit_password)).setText("secret");
        loginActivity.findViewById(R.id.id_login_action_login).performClick();
        RecordedRequest loginRequest = nextRequest();
        assertEquals("/bamenjifen/user?op=login", loginRequest.getPath());
        assertTrue(loginRequest.getBody().readUtf8().contains("username=player"));
        waitFor(loginActivity::isFinishing);
        assertTrue(loginActivity.isFinishing());
        // Signed into the community too, the login page opens the user's info.
        assertEquals(UserInfoActivity.class.getName(), shadowOf(loginActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BmCache.User.getLoginStatus(loginActivity));

        // Logged in: the task is received and the receive buttons go.
        server.enqueue(new MockResponse().setBody(envelope(1, "领取成功", "")));
        receive.performClick();
        RecordedRequest receiveRequest = nextRequest();
        assertTrue(receiveRequest.getPath(), receiveRequest.getPath().startsWith("/bamenjifen/task?op=receive&appid=7&uid=42"));
        waitFor(() -> receive.getVisibility() == View.GONE);
        assertEquals(View.GONE, receive.getVisibility());

        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void uploadSendsThePickedScreenshots() throws Exception {
        BmCache.User.saveSession(RuntimeEnvironment.getApplication(), "42", "player", "x", true);
        File shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots");
        shots.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(shots, "shot1.png"));
        out.write("PNGDATA".getBytes("UTF-8"));
        out.close();

        server.enqueue(new MockResponse().setBody(envelope(1, "", "{\"appUploadTip\":\"<b>截图要求</b>\",\"appUploadDemos\":\"http://127.0.0.1:1/a.png\"}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadImageActivity.class).putExtra("appid", 7);
        ActivityController<UploadImageActivity> controller = Robolectric.buildActivity(UploadImageActivity.class, intent).setup();
        UploadImageActivity activity = controller.get();
        assertEquals("/bamenjifen/task?op=demo&appid=7", nextRequest().getPath());
        final TextView explain = activity.findViewById(R.id.id_tv_uploadimage_explain);
        waitFor(() -> explain.getText().length() > 0);
        assertEquals("截图要求", explain.getText().toString());

        // The pick button's sheet opens the picker; it lists the screenshots folder and one picked picture goes back.
        activity.findViewById(R.id.id_ib_uploadimage_select_pic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pictureselectdialog");
        assertEquals("选择图片", ((Button) sheet.getView().findViewById(R.id.id_btn_dialog_selectpicture_pick)).getText().toString());
        assertEquals("取消", ((Button) sheet.getView().findViewById(R.id.id_btn_dialog_selectpicture_cancel)).getText().toString());
        sheet.getView().findViewById(R.id.id_btn_dialog_selectpicture_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<PictureSelectActivity> picker = Robolectric.buildActivity(PictureSelectActivity.class, pick.intent).setup();
        RecyclerView grid = picker.get().findViewById(R.id.id_rv_picture_select_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(0).findViewById(R.id.id_iv_picture_select_picture).performClick();
        picker.get().findViewById(R.id.id_btn_picture_select_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        Intent picked = shadowOf(picker.get()).getResultIntent();
        assertEquals(new File(shots, "shot1.png").getPath(), picked.getStringArrayListExtra("selectedpics").get(0));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        // The picked screenshot's tile shows its delete mark.
        RecyclerView tiles = activity.findViewById(R.id.id_rvs_uploadimage_upload_show);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 800);
        ImageView delete = tiles.getChildAt(0).findViewById(R.id.id_iv_item_upload_select);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertNotNull(delete.getDrawable());

        server.enqueue(new MockResponse().setBody("ok"));
        activity.findViewById(R.id.id_btn_uploadimage_upload).performClick();
        RecordedRequest upload = nextRequest();
        assertEquals("/bamenjifen/usertask", upload.getPath());
        String body = upload.getBody().readUtf8();
        assertTrue(body.contains("name=\"appid\"\r\n\r\n7\r\n"));
        assertTrue(body.contains("name=\"imgs\"; filename=\"shot1.png\"") && body.contains("PNGDATA"));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }

    @Test
    public void taskProgressOffersTheScreenshotUpload() throws Exception {
        SharePreferenceUtils.setBooleanSharePreference(RuntimeEnvironment.getApplication(), "is_boot", "isAd", true);
        server.enqueue(new MockResponse().setBody(envelope(1, "", TASK.replace("\"juaState\":0", "\"juaState\":2,\"juaTag\":\"1\""))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("appid", 7);
        ActivityController<TaskDetailActivity> controller = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup();
        TaskDetailActivity activity = controller.get();
        nextRequest();
        final TextView upload = activity.findViewById(R.id.id_btn_task_progress_upload);
        waitFor(() -> upload.getVisibility() == View.VISIBLE && upload.isEnabled());
        assertEquals("上传截图", upload.getText().toString());
        upload.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(UploadImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(7, open.getIntExtra("appid", -1));
        controller.pause().stop().destroy();
    }

    @Test
    public void taskListStopsItsSpinnerWhenTheServerRefuses() throws Exception {
        server.enqueue(new MockResponse().setBody(envelope(0, "服务器繁忙", null)));
        TaskCenterEntity kind = new Gson().fromJson("{\"jtaskName\":\"下载任务\",\"jtaskType\":2}", TaskCenterEntity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class).putExtra("entity", kind);
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class, intent).setup();
        final SwipeRefreshLayout spinner = controller.get().findViewById(R.id.id_srl_tasklist_swiperefreshlayout);
        assertNotNull(nextRequest());
        waitFor(() -> !spinner.isRefreshing());
        assertFalse(spinner.isRefreshing());
        controller.pause().stop().destroy();
    }

    @Test
    public void uploadListShowsEveryPickedScreenshot() throws Exception {
        BmCache.User.saveSession(RuntimeEnvironment.getApplication(), "42", "player", "x", true);
        server.enqueue(new MockResponse().setBody(envelope(1, "", "{\"appUploadTip\":\"截图要求\",\"appUploadDemos\":\"http://127.0.0.1:1/a.png\"}")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadImageActivity.class).putExtra("appid", 7);
        ActivityController<UploadImageActivity> controller = Robolectric.buildActivity(UploadImageActivity.class, intent).setup();
        UploadImageActivity activity = controller.get();
        nextRequest();
        RecyclerView tiles = activity.findViewById(R.id.id_rvs_uploadimage_upload_show);
        // Two picks in a row, one screenshot each: both show, as both are sent.
        for (String shot : new String[] {"shot1.png", "shot2.png"}) {
            activity.findViewById(R.id.id_ib_uploadimage_select_pic).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("pictureselectdialog");
            sheet.getView().findViewById(R.id.id_btn_dialog_selectpicture_pick).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            java.util.ArrayList<String> paths = new java.util.ArrayList<>();
            paths.add(new File(RuntimeEnvironment.getApplication().getCacheDir(), shot).getPath());
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectedpics", paths));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, tiles.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }
}
