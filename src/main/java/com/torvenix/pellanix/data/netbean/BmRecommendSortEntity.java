package com.torvenix.pellanix.data.netbean;

public class BmRecommendSortEntity {

    private String typename;
    private int typeid;

    public String getTypename() {
        return typename;
    }

    public int getTypeid() {
        return typeid;
    }

}
