/*
 * Keeps a temporary user's id and username through CacheUtils under fixed keys. It also exposes
 * two mutable static fields that are shared by every caller.
 */
package com.torvenix.pellanix.usercenter.utils;

import com.torvenix.pellanix.basecommons.utils.CacheUtils;

import nullability.NonNull2;
import nullability.Nullable2;

/**
 * 临时用户登录信息存储
 */
public final class TempUserStore {

    /**
     * This is a plain public static field with no synchronisation, so any code can overwrite it.
     */
    public static long tempTimestamp = 0L;

    @Nullable2
    public static String tempTag = null;

    @NonNull2
    public static final String KEY_ID = "temp.id";

    @NonNull2
    public static final String KEY_USERNAME = "temp.username";

    // 单例
    @NonNull2
    public static final TempUserStore INSTANCE = new TempUserStore();

    @Nullable2
    public final Long getId() {
        // The literal here is the same string as KEY_ID. If the key changes, both places must
        // change together.
        return CacheUtils.getLong("temp.id");
    }

    public final void setId(long id) {
        CacheUtils.putLong("temp.id", id);
    }

    @NonNull2
    public final String getUsername() {
        return CacheUtils.getString("temp.username");
    }

    public final void setUsername(@Nullable2 String username) {
        CacheUtils.putString("temp.username", username);
    }
}
