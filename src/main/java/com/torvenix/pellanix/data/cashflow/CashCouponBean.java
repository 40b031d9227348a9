package com.torvenix.pellanix.data.cashflow;

public class CashCouponBean {

    private String icon;
    private String name;
    private String validityStr;
    private String expireStr;
    private String id;
    private String relationId;
    private String suitScopeStr;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public String getExpireStr() {
        return expireStr;
    }

    public String getId() {
        return id;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

}
