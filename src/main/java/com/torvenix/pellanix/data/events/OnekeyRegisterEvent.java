package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;

public class OnekeyRegisterEvent {

    public int status;
    public OnekeyRegisterEntity onekeyRegisterEntity;
    public String msg;

    public OnekeyRegisterEvent(int status, OnekeyRegisterEntity onekeyRegisterEntity, String msg) {
        this.status = status;
        this.onekeyRegisterEntity = onekeyRegisterEntity;
        this.msg = msg;
    }
}
