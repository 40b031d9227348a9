package com.pellanix.forum.http.bean.forum;

public class MsgInfo {

    public String msg;
    public int state;
    public String speech_state;
}
