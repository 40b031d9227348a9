package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table SIMPLE_SYS_USER.
 */
public class SimpleSysUser {
    private Long id;

    public SimpleSysUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
