package com.pellanix.basecommonlib.entity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Posted on the event bus when WeChat answers a login request: the message to show and WeChat's
 * answer (its code is what the server exchanges for the user).
 */
public class WxRespEvent {
    public String msg;
    public SendAuth.Resp resp;

    public WxRespEvent(String msg, SendAuth.Resp resp) {
        this.msg = msg;
        this.resp = resp;
    }
}
