package com.pellanix.basecommonlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The login state of the older screens: written under isLogin by the register flow, read as loggedIn. */
public class UserManagerTest {

    @After
    public void signOut() {
        UserManager.clearUserInfo();
    }

    @Test
    public void savedUserMarkedIsLoginReadsAsLoggedInUntilCleared() {
        UserManager user = new UserManager();
        user.userId = 42L;
        user.token = "t-1";
        user.isLogin = true;
        UserManager.save(user);

        assertSame(user, UserManager.getInstance());
        assertTrue(UserManager.getUser().loggedIn);
        assertEquals(42L, UserManager.getUserId());

        UserManager.clearUserInfo();
        assertFalse(UserManager.getInstance().loggedIn);
        assertFalse(UserManager.getCurrentUser().isLogin);
        assertEquals(0L, UserManager.getUserInfo().userId);
        assertNull(UserManager.getInstance().token);
    }

    @Test
    public void settersFillTheCurrentUserUnderEveryNameTheScreensRead() {
        UserManager.setLoggedIn(true);
        UserManager.setTel("13800000000");
        UserManager.setHeadUrl("http://img/head.png");

        UserManager user = UserManager.getInstance();
        assertTrue(user.isLogin);
        assertEquals("13800000000", user.phone);
        assertEquals("http://img/head.png", user.avatarUrl);
    }
}
