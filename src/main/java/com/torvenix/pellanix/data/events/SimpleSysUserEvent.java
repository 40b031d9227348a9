package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;

public class SimpleSysUserEvent {

    public int status;
    public String msg;
    public SimpleSysUser simpleUser;

    public SimpleSysUserEvent(int status, SimpleSysUser simpleUser, String msg) {
        this.status = status;
        this.simpleUser = simpleUser;
        this.msg = msg;
    }
}
