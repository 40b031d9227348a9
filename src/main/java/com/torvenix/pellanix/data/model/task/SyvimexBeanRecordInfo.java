package com.torvenix.pellanix.data.model.task;

/** One row of the user's bean statement: transFlag "income" or "expenditure". */
public class SyvimexBeanRecordInfo {
    private String transFlag;
    private String transName;
    private String createTime;
    private String amount;

    public String getTransFlag() {
        return transFlag;
    }

    public void setTransFlag(String transFlag) {
        this.transFlag = transFlag;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
