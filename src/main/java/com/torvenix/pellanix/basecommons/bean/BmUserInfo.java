package com.torvenix.pellanix.basecommons.bean;

import com.pellanix.greendaolib.bean.BmUserToken;

import java.io.Serializable;

/**
 * Login reply: tokens, account name and the user's details.
 */
public class BmUserInfo implements Serializable {

    private String token;
    private BmUserToken userToken;
    private String username;
    private String password;
    private BmNewUserInfo userDetail;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public BmUserToken getUserToken() {
        return userToken;
    }

    public void setUserToken(BmUserToken userToken) {
        this.userToken = userToken;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public BmNewUserInfo getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(BmNewUserInfo userDetail) {
        this.userDetail = userDetail;
    }
}
