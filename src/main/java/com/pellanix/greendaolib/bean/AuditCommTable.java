package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table AUDIT_COMM_TABLE.
 */
public class AuditCommTable {
    private Long id;

    public AuditCommTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
