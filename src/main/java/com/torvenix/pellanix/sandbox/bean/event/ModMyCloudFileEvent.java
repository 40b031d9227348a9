package com.torvenix.pellanix.sandbox.bean.event;

import com.gf.p.bean.MyCloudFileEntity;

import java.util.List;

/** The user's own cloud saves of the game, for the MOD plug-in (status 1: list holds them; else msg says why). */
public class ModMyCloudFileEvent {
    public int status;
    public String msg;
    public List<MyCloudFileEntity> list;
}
