package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table AUDIT_COMMENT_TABLE.
 */
public class AuditCommentTable {
    private Long id;

    public AuditCommentTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
