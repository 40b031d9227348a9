package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table MAGIC_START_ENTITY.
 */
public class MagicStartEntity {
    private Long id;

    public MagicStartEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
