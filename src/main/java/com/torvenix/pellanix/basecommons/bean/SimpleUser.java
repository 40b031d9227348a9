package com.torvenix.pellanix.basecommons.bean;

/**
 * 一个记住的登录账号：用户名与密码，供登录页的账号下拉选择
 */
public class SimpleUser {

    private String username;
    private String password;

    public SimpleUser() {
    }

    public SimpleUser(String username, String password) {
        this.username = username;
        this.password = password;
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
}
