package com.melvoto.mvp.bean;

public class IntentMainBus {

    public int status;
    public String appId;
}
