package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.UserManager;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The sharer's edit of a shared app: the detail's head tab opens the share form with the app,
 * and publishing sends the edit on share/updateShareApp with the app's id and texts.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingApplicationActivityTest {

    private MockWebServer server;
    private volatile boolean uploadInfoGiven = true;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/api/app-new/v1/app/getById")) {
                    return json("{\"status\":1,\"content\":{\"app\":{\"id\":7,\"name\":\"Shared Game\",\"state\":1},"
                            + "\"androidPackage\":{\"packageName\":\"com.example.shared\",\"size\":8388608},"
                            + "\"appDetail\":{\"introduction\":\"A shared game to play\",\"features\":\"Fast levels and more\"},"
                            + "\"appScreenshots\":[{\"id\":1,\"url\":\"http://img.example/share-app/1.png\"},"
                            + "{\"id\":2,\"url\":\"http://img.example/share-app/2.png\"},{\"id\":3,\"url\":\"http://img.example/share-app/3.png\"}],"
                            + "\"biuApp\":{\"state\":2,\"userId\":9,\"identification\":\"id-7\"},"
                            + "\"userDetail\":{\"userId\":9,\"nickname\":\"Ann\"}}}");
                }
                if (path.contains("get-upload-info") && uploadInfoGiven) {
                    return json("{\"status\":1,\"content\":{\"imagesBucket\":\"img\",\"imagesUploadPath\":\"share-app\","
                            + "\"apkBucket\":\"apk\",\"apkUploadPath\":\"apk\"}}");
                }
                return json("{\"status\":1,\"content\":{}}");
            }
        });
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        UserManager.setUserId(9);
    }

    @After
    public void tearDown() throws Exception {
        UserManager.clearUserInfo();
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private RecordedRequest takeRequestTo(String path) throws InterruptedException {
        // Replies reach the screen on the main looper, so it runs while the request is awaited.
        for (int i = 0; i < 200; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (request != null && request.getPath().startsWith(path)) return request;
        }
        throw new AssertionError("no request to " + path);
    }

    @Test
    public void sharerEditsTheShareFromTheDetailAndPublishes() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("appId", "7");
        ARouterUtils.navigate(bundle, "/app/BmAppShareDetailActivity");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BmAppShareDetailActivity> detail = Robolectric.buildActivity(BmAppShareDetailActivity.class, open).setup();
        takeRequestTo("/api/app-new/v1/app/getById");

        // The sharer's own share, sent back (state 2): the head tab's edit opens the form.
        View[] found = new View[1];
        waitFor(() -> (found[0] = detail.get().findViewById(R.id.txt_edit)) != null && found[0].hasOnClickListeners());
        View edit = found[0];
        assertTrue(edit != null && edit.hasOnClickListeners());
        edit.performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(detail.get()).getNextStartedActivity()) != null);
        Intent form = started[0];
        assertEquals(SharingApplicationActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("shareDetail", form.getStringExtra("status"));

        ActivityController<SharingApplicationActivity> formScreen = Robolectric.buildActivity(SharingApplicationActivity.class, form).setup();
        SharingApplicationActivity screen = formScreen.get();
        assertEquals("Shared Game", ((TextView) screen.findViewById(R.id.share_app_name)).getText().toString());
        takeRequestTo("/api/public/v1/aliyun/oss/get-upload-info");

        ((CheckBox) screen.findViewById(com.torvenix.forum.R.id.cb_agreement)).setChecked(true);
        screen.findViewById(R.id.sharing_release).performClick();
        RecordedRequest update = takeRequestTo("/api/app-new/v1/share/updateShareApp");
        String body = URLDecoder.decode(update.getBody().readUtf8(), "UTF-8");
        assertTrue(body, body.contains("appId=7"));
        assertTrue(body, body.contains("introduction=A shared game to play"));
        assertTrue(body, body.contains("identification=id-7"));
        formScreen.destroy();
        detail.destroy();
    }

    @Test
    public void aNewShareTakesTheAppPickedFromTheInstalledList() throws Exception {
        // No upload target yet, so picking the app starts no upload.
        uploadInfoGiven = false;
        UserManager.setToken("token");
        UserManager.setTel("13800000000");
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "picked.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.picked";
        installed.versionName = "1.0";
        installed.versionCode = 3;
        installed.applicationInfo = new ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        installed.applicationInfo.sourceDir = apk.getPath();
        installed.applicationInfo.nonLocalizedLabel = "Picked Game";
        shadowOf(app.getPackageManager()).installPackage(installed);

        // A server jump to the share page opens the form for a new share.
        PageJumpUtil.INSTANCE.parseJumpIntent(app, "page.game.share", new Bundle());
        ActivityController<SharingApplicationActivity> formScreen =
                Robolectric.buildActivity(SharingApplicationActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        SharingApplicationActivity form = formScreen.get();
        form.findViewById(R.id.ll_add_apk).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(AppListActivity.class.getName(), pick.getComponent().getClassName());

        ActivityController<AppListActivity> listScreen = Robolectric.buildActivity(AppListActivity.class, pick).setup();
        // the back entry shows its arrow
        ViewGroup back = listScreen.get().findViewById(R.id.relat_back);
        assertNotNull(((ImageView) back.getChildAt(0)).getDrawable());
        RecyclerView list = listScreen.get().findViewById(R.id.app_List);
        waitFor(() -> list.getChildCount() > 0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_share_apk_name);
            if ("Picked Game".contentEquals(name.getText())) row = list.getChildAt(i);
        }
        assertNotNull(row);
        row.performClick();
        // On a mobile network the upload's data use is confirmed first.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_dialog_common_bottomRightButton).performClick();
        RecordedRequest check = takeRequestTo("/api/app-new/v1/share/shareableApp");
        assertTrue(check.getPath(), check.getPath().contains("packageName=com.example.picked"));

        TextView shown = form.findViewById(R.id.share_app_name);
        waitFor(() -> "Picked Game".contentEquals(shown.getText()));
        assertEquals("Picked Game", shown.getText().toString());
        assertTrue(listScreen.get().isFinishing());
        // the picked app's close-upload entry shows its picture and asks before closing the upload
        View closeUpload = form.findViewById(R.id.view_closeUpload);
        assertNotNull(closeUpload.getBackground());
        closeUpload.performClick();
        TextView ask = ShadowDialog.getLatestDialog().findViewById(R.id.id_tv_dialog_common_content);
        assertEquals(form.getString(R.string.close_upload), ask.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // leaving a form that holds text asks whether to keep it as a draft
        ((TextView) form.findViewById(R.id.share_app_characteristic)).setText("Fun");
        shadowOf(Looper.getMainLooper()).idle(); // the form's buttons take one tap at a time
        form.findViewById(R.id.id_ib_view_actionBar_back).performClick();
        android.app.Dialog leave = ShadowDialog.getLatestDialog();
        ViewGroup saveDraft = leave.findViewById(R.id.ll_save_draft);
        assertEquals("保存草稿", ((TextView) saveDraft.getChildAt(0)).getText().toString());
        saveDraft.performClick();
        assertTrue(form.isFinishing());
        listScreen.destroy();
        formScreen.destroy();
    }
}
