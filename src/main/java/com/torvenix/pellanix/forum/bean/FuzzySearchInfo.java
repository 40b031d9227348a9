package com.torvenix.pellanix.forum.bean;

public class FuzzySearchInfo {

    private String name;

    public String getName() {
        return name;
    }

}
