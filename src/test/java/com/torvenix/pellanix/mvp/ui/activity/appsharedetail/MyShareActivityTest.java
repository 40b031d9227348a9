package com.torvenix.pellanix.mvp.ui.activity.appsharedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pellanix.basecommonlib.utils.UserManager;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.pellanix.greendaolib.db.AppShareInfoDao;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.basecommons.utils.CacheUtils;
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.zhangkongapp.joke.pellanix.R;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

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

/**
 * My shares: the list asks the server for the user's first page of shares and a share opens its
 * detail; the title bar's drafts entry lists the saved drafts, which edit mode deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pellanix.server", server.url("/").toString());
        CacheUtils.putString(SystemUserCache.KEY_TOKEN, "tok9");
        UserManager.setUserId(9);
    }

    @After
    public void tearDown() throws Exception {
        UserManager.clearUserInfo();
        CacheUtils.putString(SystemUserCache.KEY_TOKEN, null);
        System.clearProperty("pellanix.server");
        server.shutdown();
    }

    @Test(timeout = 30000)
    public void theSharesAreListedAndAShareOpensItsDetail() throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(
                "{\"status\":1,\"pages\":1,\"content\":[{\"appId\":\"501\",\"app\":{\"id\":501,\"name\":\"Share Game\",\"state\":2},"
                        + "\"biuApp\":{\"state\":1,\"stateStr\":\"审核中\"}}]}"));
        MyShareActivity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();

        RecordedRequest request = null;
        for (int i = 0; i < 200 && request == null; i++) {
            request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(request);
        String path = request.getPath();
        assertEquals("/api/app-new/v1/share/listMyShareApp", path.split("\\?")[0]);
        assertTrue(path, path.contains("token=tok9") && path.contains("pageNum=1") && path.contains("pageSize=10"));

        TextView name = null;
        for (int i = 0; i < 200 && name == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            name = activity.findViewById(R.id.myShare_game_name);
        }
        assertNotNull(name);
        assertEquals("Share Game", name.getText().toString());
        assertEquals("审核中", ((TextView) activity.findViewById(R.id.myShare_game_status)).getText().toString());

        ((View) name.getParent().getParent()).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmAppShareDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("501", opened.getStringExtra("appId"));
    }

    @Test(timeout = 30000)
    public void theDraftsEntryListsTheDraftsAndEditModeDeletesThem() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":1,\"content\":[]}"));
        MyShareActivity shares = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        ((SyvimexActionBar) shares.findViewById(R.id.id_bab_activity_actionBar)).getRightTitle().performClick();
        Intent opened = shadowOf(shares).getNextStartedActivity();
        assertEquals(DraftsActivity.class.getName(), opened.getComponent().getClassName());

        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppShareInfoDao dao = SyvimexDBManager.getInstance().getDaoSession().getAppShareInfoDao();
        dao.deleteAll();
        AppShareInfo row = new AppShareInfo();
        row.setUserId(9);
        row.setPackageName("com.example.draft");
        row.setName("Draft Game");
        row.setIdentification("draft-1");
        row.setSize(5L * 1024 * 1024);
        row.setStatus(3);
        row.setUploadTime(System.currentTimeMillis());
        dao.insert(row);

        DraftsActivity drafts = Robolectric.buildActivity(DraftsActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = drafts.findViewById(R.id.drafts_game_name);
        assertEquals("Draft Game", name.getText().toString());
        assertEquals("5M", ((TextView) drafts.findViewById(R.id.drafts_game_size)).getText().toString());

        ((SyvimexActionBar) drafts.findViewById(R.id.id_bab_activity_actionBar)).getRightTitle().performClick();
        drafts.findViewById(R.id.drafts_select_all).performClick();
        drafts.findViewById(R.id.drafts_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, dao.queryBuilder().where(AppShareInfoDao.Properties.UserId.eq(9L)).count());
        assertEquals(View.VISIBLE, drafts.findViewById(R.id.drafts_empty_view).getVisibility());
    }
}
