/*
 * Mutable holder for one nullable push client id, which can be passed to the constructor or set
 * later.
 */
package com.torvenix.pellanix.basecommons.eventbus.usercenter;

import nullability.Nullable2;

/**
 * <p>描述：推送客户端id的数据类</p>
 */
public final class PushInfo {
    @Nullable2
    private String pushClientId;

    /**
     * Leaves pushClientId null until setPushClientId is called.
     */
    public PushInfo(){

    }
    public PushInfo(@Nullable2 String pushClientId) {
        this.pushClientId = pushClientId;
    }

    @Nullable2
    public final String getPushClientId() {
        return pushClientId;
    }

    public final void setPushClientId(@Nullable2 String pushClientId) {
        this.pushClientId = pushClientId;
    }
}
