package com.torvenix.pellanix.download.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The disk cache: one store whatever context opens it; saved times expire. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void whatTheLoginServiceWritesTheLoadingScreenReads() {
        Context app = RuntimeEnvironment.getApplication();
        Activity loading = Robolectric.buildActivity(Activity.class).get();
        CacheUtils.getInstance(app).putString("register_user", "register");
        assertEquals("register", CacheUtils.getInstance(loading).getString("register_user"));

        ArrayList<String> list = new ArrayList<>(Arrays.asList("a", "b"));
        CacheUtils.getInstance(app).put("noAntiAddictionList", list);
        assertEquals(list, CacheUtils.getInstance(loading).get("noAntiAddictionList"));
        CacheUtils.getInstance(loading).remove("register_user");
        assertNull(CacheUtils.getInstance(app).getString("register_user"));
    }

    @Test
    public void aValueSavedForASecondIsGoneAfterIt() throws InterruptedException {
        CacheUtils cache = CacheUtils.getInstance(RuntimeEnvironment.getApplication());
        cache.put("isShow32ModUpdate", "true", 1);
        assertEquals("true", cache.getString("isShow32ModUpdate"));
        Thread.sleep(1100);
        assertNull(cache.getString("isShow32ModUpdate"));
    }
}
