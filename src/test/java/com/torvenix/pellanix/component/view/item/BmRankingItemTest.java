package com.torvenix.pellanix.component.view.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.zhangkongapp.joke.pellanix.R;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The header of a ranking list: a tap on a game's download button starts its download, and the
 * download record keeps the game's version as the list gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class BmRankingItemTest {

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.attach(app);
        SyvimexDBManager.getInstance().init(app);
        AppCache.init(app);
        Field appMap = AppCache.class.getDeclaredField("appMap");
        appMap.setAccessible(true);
        appMap.set(null, null);
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Test
    public void downloadOfARankedGameKeepsItsVersionCode() {
        AppListInfo game = new Gson().fromJson("{\"id\":3001,\"name\":\"Ranked\",\"packageName\":\"com.example.ranked\","
                + "\"downloadUrl\":\"http://127.0.0.1:9/ranked.apk\",\"appType\":\"1\",\"version\":\"2.1\",\"versionCode\":\"21\","
                + "\"appMd5\":\"9f86d081884c7d659a2feaa0c55ad015\",\"size\":1024}", AppListInfo.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BmRankingItem item = new BmRankingItem(activity);
        item.bindAppList(Collections.singletonList(game));

        item.findViewById(R.id.btn_download_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(21, AppCache.getAppInfo(3001L).getVersioncode());
    }
}
