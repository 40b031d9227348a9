package com.pellanix.forum.http.bean.forum;

public class UserPermissionInfo {

    public String state;
    /** The permission keys ("4_1_&lt;forumId&gt;_&lt;role&gt;") to their values: a JSON object, which the login screens turn into a map. */
    public Object msg;
}
