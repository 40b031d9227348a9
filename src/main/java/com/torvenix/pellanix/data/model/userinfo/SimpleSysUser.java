package com.torvenix.pellanix.data.model.userinfo;

public class SimpleSysUser {

    private String headUrl;

    public String getHeadUrl() {
        return headUrl;
    }

}
