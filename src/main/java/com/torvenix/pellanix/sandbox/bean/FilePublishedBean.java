package com.torvenix.pellanix.sandbox.bean;

import java.util.List;

/**
 * 自己分享的存档
 */
public class FilePublishedBean {

    /** Null until the reply sets it. */
    private List<ArchiveAuditFileBean.CloudArchiveShareVosBean> cloudArchiveShareVos;

    public List<ArchiveAuditFileBean.CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }
}
