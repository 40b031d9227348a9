package com.torvenix.pellanix.sandbox.bean;

import com.gf.p.bean.MyCloudFileEntity;

import java.util.List;

/**
 * 云存档列表
 */
public class CloudFileBean {
    /** 用户在这个游戏的云存档（手动上传与自动备份） */
    private List<MyCloudFileEntity> list;

    public List<MyCloudFileEntity> getList() {
        return list;
    }
}
