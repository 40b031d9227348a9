package com.torvenix.pellanix.basecommons.bean;


import nullability.Nullable2;

/**
 * 商品信息
 */
public final class GoodInfo {
    @Nullable2
    private java.lang.String instructions;
    @Nullable2
    private java.lang.String faceAmountStr;
    @Nullable2
    private java.lang.String suitScopeStr;
    private int useCondition;
    @Nullable2
    private java.lang.String validityStr;
    @Nullable2
    private java.lang.String name;
    private int type;
    @Nullable2
    private java.lang.String requirementAmountStr;
    private int faceAmount;
    private int voucherType;
    
    @Nullable2
    public final java.lang.String getInstructions() {
        return instructions;
    }
    
    @Nullable2
    public final java.lang.String getFaceAmountStr() {
        return faceAmountStr;
    }
    
    @Nullable2
    public final java.lang.String getSuitScopeStr() {
        return suitScopeStr;
    }
    
    public final int getUseCondition() {
        return useCondition;
    }
    
    @Nullable2
    public final java.lang.String getValidityStr() {
        return validityStr;
    }
    
    @Nullable2
    public final java.lang.String getName() {
        return name;
    }
    
    public final int getType() {
        return type;
    }
    
    @Nullable2
    public final java.lang.String getRequirementAmountStr() {
        return requirementAmountStr;
    }
    
    public final int getFaceAmount() {
        return faceAmount;
    }
    
    public final int getVoucherType() {
        return voucherType;
    }
    
    public GoodInfo() {
        super();
    }
}
