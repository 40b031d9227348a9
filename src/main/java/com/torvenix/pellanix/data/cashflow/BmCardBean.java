package com.torvenix.pellanix.data.cashflow;

public class BmCardBean {

    private String relationId;

    public String getRelationId() {
        return relationId;
    }

}
