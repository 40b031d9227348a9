package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table B_B_S_SEARCH_TABLE.
 */
public class BBSSearchTable {
    private Long id;

    public BBSSearchTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
