package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table AUDIT_VIDEO.
 */
public class AuditVideo {
    private Long id;

    public AuditVideo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
