package com.pellanix.greendaolib.bean;

/**
 * The access token of a login and its lifetime, stored by greenDAO in table LOGIN_RESULT_ENTITY.
 */
public class LoginResultEntity {
    private String accessToken;
    private int expires;

    public LoginResultEntity(String accessToken, int expires) {
        this.accessToken = accessToken;
        this.expires = expires;
    }

    public LoginResultEntity() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public int getExpires() {
        return expires;
    }

    public void setExpires(int expires) {
        this.expires = expires;
    }
}
