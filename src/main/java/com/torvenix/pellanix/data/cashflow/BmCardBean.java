package com.torvenix.pellanix.data.cashflow;

/**
 * 八门币卡（金额卡）：列表与详情页读的服务端字段；check 是列表里的勾选状态。
 */
public class BmCardBean {

    private long id;
    private String relationId;
    private String faceValueStr;
    private String balanceStr;
    private String rebateStr;
    private String purchaseTime;
    private String suitScopeStr;
    private String instructions;
    private String introduce;
    private String sourceGroupName;
    private int suitScope;
    private int suitScene;
    private boolean newCard;
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getFaceValueStr() {
        return faceValueStr;
    }

    public void setFaceValueStr(String faceValueStr) {
        this.faceValueStr = faceValueStr;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public void setBalanceStr(String balanceStr) {
        this.balanceStr = balanceStr;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public void setRebateStr(String rebateStr) {
        this.rebateStr = rebateStr;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(String purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public void setSuitScopeStr(String suitScopeStr) {
        this.suitScopeStr = suitScopeStr;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getSourceGroupName() {
        return sourceGroupName;
    }

    public void setSourceGroupName(String sourceGroupName) {
        this.sourceGroupName = sourceGroupName;
    }

    public int getSuitScope() {
        return suitScope;
    }

    public void setSuitScope(int suitScope) {
        this.suitScope = suitScope;
    }

    public int getSuitScene() {
        return suitScene;
    }

    public void setSuitScene(int suitScene) {
        this.suitScene = suitScene;
    }

    public boolean isNewCard() {
        return newCard;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

}
