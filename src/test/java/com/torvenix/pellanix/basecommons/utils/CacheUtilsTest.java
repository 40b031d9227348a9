package com.torvenix.pellanix.basecommons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The key-value cache: what one caller writes under a key, the reading caller finds there. */
@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void valuesWrittenUnderAKeyAreReadBackByEachReader() {
        // DeveloperActivity writes the log switch without a context; BmLog reads it with one.
        CacheUtils.putBoolean("syvimex_log", true);
        assertTrue(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "syvimex_log", false));

        // AntiAddictionSwitchCollector writes the copywriting that the dialogs and PreferenceStore read.
        CacheUtils.putString("anti_addiction_copywriting", "text");
        assertEquals("text", PreferenceStore.getString("anti_addiction_copywriting"));

        // SystemUserCache reads ints and longs as null until written (callers default with ?:).
        assertNull(CacheUtils.getInt("com.zhangkongapp.joke.pellanix.age"));
        CacheUtils.putLong("temp.id", 7L);
        assertEquals(Long.valueOf(7L), CacheUtils.getLong("temp.id"));
        CacheUtils.remove("temp.id");
        assertNull(CacheUtils.getLong("temp.id"));
    }

    @Test
    public void aFlagInItsOwnFileIsApartFromTheMainStore() {
        CacheUtils.putBoolean(RuntimeEnvironment.getApplication(), "alert_bamencoins", "gain_coins_tips", true);
        assertTrue(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "alert_bamencoins", "gain_coins_tips"));
        assertFalse(CacheUtils.hasKey("gain_coins_tips"));
    }
}
