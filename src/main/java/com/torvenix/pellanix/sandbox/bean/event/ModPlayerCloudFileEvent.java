package com.torvenix.pellanix.sandbox.bean.event;

import com.gf.p.bean.CloudArchiveShareVosBean;

import java.util.List;

/** One page of the saves other players shared for the game, for the MOD plug-in (status 1: list and sum; else msg). */
public class ModPlayerCloudFileEvent {
    public int status;
    public String msg;
    public List<CloudArchiveShareVosBean> list;
    public int sum;
}
