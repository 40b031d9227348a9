package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table AUDIT_IMAGE.
 */
public class AuditImage {
    private Long id;

    public AuditImage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
