package com.pellanix.greendaolib.bean;

/**
 * Stored by greenDAO in table USER_COMMENT_INFO.
 */
public class UserCommentInfo {
    private Long id;

    public UserCommentInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
