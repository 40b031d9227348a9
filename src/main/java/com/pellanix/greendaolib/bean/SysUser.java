package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table SYS_USER.
 */
public class SysUser {
    private Long id;

    public SysUser() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
