package com.pellanix.greendaolib.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pellanix.greendaolib.bean.AppWebDiskInfo;
import com.pellanix.greendaolib.bean.CollectedEntity;
import com.pellanix.greendaolib.bean.SearchEntity;
import com.torvenix.downframework.data.entity.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The greenDAO round trip as the upload manager uses it: one web-disk record per package and user,
 * found by both, updated in place and deleted; the download list, one row per app id that each
 * progress tick replaces; and the search history kept by SearchKeyFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class SyvimexDBManagerTest {

    private AppWebDiskInfo find(AppWebDiskInfoDao dao, String pkg, long userId) {
        return dao.queryBuilder().where(AppWebDiskInfoDao.Properties.PackageName.eq(pkg),
                AppWebDiskInfoDao.Properties.UserId.eq(userId)).unique();
    }

    @Test
    public void webDiskRecordIsStoredPerPackageAndUserUpdatedAndDeleted() {
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppWebDiskInfoDao dao = SyvimexDBManager.getInstance().getDaoSession().getAppWebDiskInfoDao();

        AppWebDiskInfo info = new AppWebDiskInfo();
        info.setPackageName("com.example.game");
        info.setUserId(7L);
        info.setStatus(1);
        info.setIcon(new byte[]{1, 2, 3});
        info.setUploadImgKeys(Arrays.asList("a.png", "b.png"));
        dao.insert(info);
        AppWebDiskInfo other = new AppWebDiskInfo();
        other.setPackageName("com.example.game");
        other.setUserId(8L);
        dao.insert(other);

        SyvimexDBManager.getInstance().getDaoSession().clear();
        AppWebDiskInfo stored = find(dao, "com.example.game", 7L);
        assertNotNull(stored);
        assertEquals(Arrays.asList("a.png", "b.png"), stored.getUploadImgKeys());
        assertEquals(3, stored.getIcon().length);

        stored.setStatus(3);
        stored.setApkUploadOver(true);
        dao.update(stored);
        SyvimexDBManager.getInstance().getDaoSession().clear();
        AppWebDiskInfo updated = find(dao, "com.example.game", 7L);
        assertEquals(3, updated.getStatus());
        assertEquals(true, updated.getApkUploadOver());

        dao.delete(updated);
        assertNull(find(dao, "com.example.game", 7L));
        assertNotNull(find(dao, "com.example.game", 8L));
    }

    @Test
    public void downloadRowIsReplacedPerAppIdAndRemoved() {
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        AppInfoDao dao = SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao();
        dao.deleteAll();

        AppInfo app = new AppInfo();
        app.setAppid(57L);
        app.setAppname("Game");
        app.setUrl("http://cdn.example/game.apk");
        app.setState(1);
        dao.insertOrReplace(app);
        app.setState(2);
        app.setProgress(50);
        dao.insertOrReplace(app);

        SyvimexDBManager.getInstance().getDaoSession().clear();
        assertEquals(1, dao.loadAll().size());
        AppInfo stored = dao.load(57L);
        assertEquals(50, stored.getProgress());
        assertEquals("http://cdn.example/game.apk", stored.getUrl());

        dao.delete(stored);
        assertEquals(0, dao.count());
    }

    @Test
    public void searchHistoryKeepsEachKeyUntilCleared() {
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        SearchEntityDao dao = SyvimexDBManager.getInstance().getDaoSession().getSearchEntityDao();
        dao.deleteAll();

        SearchEntity first = new SearchEntity();
        first.setKey("rpg");
        dao.insertOrReplace(first);
        SearchEntity second = new SearchEntity();
        second.setKey("racing");
        second.setSearchTime(5L);
        dao.insertOrReplace(second);

        assertEquals(2, dao.loadAll().size());
        dao.deleteAll();
        assertEquals(0, dao.count());
    }

    @Test
    public void collectedAppIsFoundByAppIdWithItsColumns() {
        SyvimexDBManager.getInstance().init(RuntimeEnvironment.getApplication());
        CollectedEntityDao dao = SyvimexDBManager.getInstance().getDaoSession().getCollectedEntityDao();
        dao.deleteAll();

        CollectedEntity app = new CollectedEntity();
        app.setAppid(57L);
        app.setModelId(3);
        app.setAppname("Game");
        app.setApppackagename("com.example.game");
        app.setDownloadCount(1200);
        app.setVersionCode("42");
        dao.insert(app);

        SyvimexDBManager.getInstance().getDaoSession().clear();
        CollectedEntity stored = dao.queryBuilder().where(CollectedEntityDao.Properties.Appid.eq(57)).unique();
        assertEquals("com.example.game", stored.getApppackagename());
        assertEquals(1200, stored.getDownloadCount());
        assertEquals("42", stored.getVersionCode());
        assertNull(stored.getIcon());
    }
}
