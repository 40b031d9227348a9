package com.pellanix.greendaolib.bean;

/**
 * A reply draft waiting for review.
 */
public class AuditReplyTable {
    private Long id;
    private String topicId;

    public AuditReplyTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
