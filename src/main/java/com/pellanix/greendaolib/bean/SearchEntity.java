package com.pellanix.greendaolib.bean;

/**
 * One entry of the local search history.
 */
public class SearchEntity {
    private Long id;
    private String key;
    private long searchTime;

    public SearchEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
