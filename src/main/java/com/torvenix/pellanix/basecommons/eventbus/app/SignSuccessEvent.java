/*
 * Immutable message holding one boolean flag, fixed at construction and exposed read-only through
 * isFlag.
 */
package com.torvenix.pellanix.basecommons.eventbus.app;

/**
 * <p>描述：签到成功event</p>
 */
public final class SignSuccessEvent {
    private final boolean isFlag;

    public SignSuccessEvent(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public final boolean isFlag() {
        return isFlag;
    }
}
