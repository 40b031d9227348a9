package com.torvenix.pellanix.download.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session cache: what the login saves under each KEY_* is what getSystemUserCache reads. */
@RunWith(RobolectricTestRunner.class)
public class SystemUserCacheTest {

    @Test
    public void savedSessionIsReadBackAndClearedOnLogout() {
        SystemUserCache.Companion.setToken("token-1");
        SystemUserCache.Companion.setId(42L);
        SystemUserCache.Companion.setLoginStatus(true);
        SystemUserCache.Companion.setTel("13800000000");

        SystemUserCache user = SystemUserCache.getSystemUserCache();
        assertEquals("token-1", user.token);
        assertEquals(42L, user.id);
        assertTrue(user.getLoginStatus());
        assertEquals("13800000000", user.tel);

        SystemUserCache.Companion.clearSession();
        user = SystemUserCache.getSystemUserCache();
        assertNull(user.token);
        assertEquals(0L, user.id);
    }
}
