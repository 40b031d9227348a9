package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table AUDIT_APP.
 */
public class AuditApp {
    private Long id;

    public AuditApp() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
