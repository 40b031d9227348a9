package com.melvoto.mvp.bean;

public class LoginInfo {

    public String msg;
}
