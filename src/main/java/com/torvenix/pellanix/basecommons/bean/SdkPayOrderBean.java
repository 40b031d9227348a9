package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * An order placed for an in-game (SDK) payment: order numbers and the fields handed to the payment page.
 */
public class SdkPayOrderBean implements Serializable {

    private String orderNo;
    private String accountOrderNo;
    private String bmbOrderNo;
    private String appId;
    private String amount;
    private String attach;
    private String notifyUrl;
    private String signature;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAccountOrderNo() {
        return accountOrderNo;
    }

    public void setAccountOrderNo(String accountOrderNo) {
        this.accountOrderNo = accountOrderNo;
    }

    public String getBmbOrderNo() {
        return bmbOrderNo;
    }

    public void setBmbOrderNo(String bmbOrderNo) {
        this.bmbOrderNo = bmbOrderNo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /** The order as the trading buy flow receives it, under "content". */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /** The same order fields, as the trading buy flow receives them under "content". */
    public static class ContentBean extends SdkPayOrderBean {
    }
}
