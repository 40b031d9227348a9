package com.torvenix.pellanix.data.model.userinfo;

public class OnekeyRegisterEntity {

    private String username;
    private String password;

    public OnekeyRegisterEntity() {
    }

    public OnekeyRegisterEntity(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

}
