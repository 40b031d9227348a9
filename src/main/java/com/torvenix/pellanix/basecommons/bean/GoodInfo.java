package com.torvenix.pellanix.basecommons.bean;

import kotlin.Metadata;

import nullability.Nullable2;

/**
 * 商品信息
 */
@Metadata(d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0013\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002R\u0014\u0010\u0003\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006R\u0013\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\nR\u0013\u0010\u000b\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\nR\u0013\u0010\r\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\nR\u0013\u0010\u000f\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0010\u0010\nR\u0013\u0010\u0011\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0012\u0010\nR\u0014\u0010\u0013\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0014\u0010\u0006R\u0014\u0010\u0015\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u0016\u0010\u0006R\u0013\u0010\u0017\u001a\u0004\u0018\u00010\b\u00a2\u0006\b\n\0\u001a\u0004\b\u0018\u0010\nR\u0014\u0010\u0019\u001a\u00020\u0004X\u0086D\u00a2\u0006\b\n\0\u001a\u0004\b\u001a\u0010\u0006\u00a8\u0006\u001b"}, d2 = {"Lcom/torvenix/pellanix/basecommons/bean/GoodInfo;", "", "()V", "faceAmount", "", "getFaceAmount", "()I", "faceAmountStr", "", "getFaceAmountStr", "()Ljava/lang/String;", "instructions", "getInstructions", "name", "getName", "requirementAmountStr", "getRequirementAmountStr", "suitScopeStr", "getSuitScopeStr", "type", "getType", "useCondition", "getUseCondition", "validityStr", "getValidityStr", "voucherType", "getVoucherType", "baseCommons_release"}, k = 1, mv = {1, 9, 0}, xi = 48)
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
