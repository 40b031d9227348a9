package com.pellanix.forum.http.bean.forum;

public class MsgInfo {

    public String msg;
    public int state;
    public int speech_state;
}
