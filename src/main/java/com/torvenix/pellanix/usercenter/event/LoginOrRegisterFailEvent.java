/*
 * An immutable event that carries one boolean, fixed in the constructor and read back through
 * isFlag.
 */
package com.torvenix.pellanix.usercenter.event;


public final class LoginOrRegisterFailEvent {
    private final boolean isFlag;

    public LoginOrRegisterFailEvent(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public final boolean isFlag() {
        return isFlag;
    }
}
