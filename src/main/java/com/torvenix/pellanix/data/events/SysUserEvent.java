package com.torvenix.pellanix.data.events;

import com.torvenix.pellanix.data.model.userinfo.SysUser;

public class SysUserEvent {

    public int status;
    public String msg;
    public SysUser user;

    public SysUserEvent(int status, SysUser user, String msg) {
        this.status = status;
        this.user = user;
        this.msg = msg;
    }
}
