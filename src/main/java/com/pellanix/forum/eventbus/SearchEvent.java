/*
 * Event object carrying a search keyword, set at construction and exposed by both the field and a
 * getter.
 */
package com.pellanix.forum.eventbus;

public class SearchEvent {
    public String keyword;

    public SearchEvent(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
