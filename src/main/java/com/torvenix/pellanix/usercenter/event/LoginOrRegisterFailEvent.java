package com.torvenix.pellanix.usercenter.event;

import kotlin.Metadata;

@Metadata(d1 = {"\u0000\u0012\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0003\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003¢\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003¢\u0006\b\n\u0000\u001a\u0004\b\u0002\u0010\u0005¨\u0006\u0006"}, d2 = {"Lcom/torvenix/pellanix/usercenter/event/LoginOrRegisterFailEvent;", "", "isFlag", "", "(Z)V", "()Z", "userCenter_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
public final class LoginOrRegisterFailEvent {
    private final boolean isFlag;

    public LoginOrRegisterFailEvent(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public final boolean isFlag() {
        return isFlag;
    }
}
