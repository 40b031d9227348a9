package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table AUDIT_POST_TABLE.
 */
public class AuditPostTable {
    private Long id;

    public AuditPostTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
