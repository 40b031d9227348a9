package com.torvenix.pellanix.basecommons.bean.search;

import java.io.Serializable;

/**
 * A suggestion while typing a search.
 */
public class FuzzySearchInfo implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
