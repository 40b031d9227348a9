package com.gf.p.bean;

import java.util.List;

/**
 * 兼容最开始的云存档信息；下载信息（cloud-archive/download-info）里是我在这款游戏的云存档
 */
public class UserCloudArchiveBean {
    private List<MyCloudFileEntity> userCloudArchiveVos;

    public List<MyCloudFileEntity> getUserCloudArchiveVos() {
        return userCloudArchiveVos;
    }

    public void setUserCloudArchiveVos(List<MyCloudFileEntity> userCloudArchiveVos) {
        this.userCloudArchiveVos = userCloudArchiveVos;
    }
}
