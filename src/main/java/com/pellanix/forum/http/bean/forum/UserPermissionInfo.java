package com.pellanix.forum.http.bean.forum;

public class UserPermissionInfo {

    public String state;
    public String msg;
}
