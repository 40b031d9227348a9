package com.torvenix.pellanix.basecommons.bean;

/**
 * 交易商品的当前状态（下单前后查询）：状态码与订单号
 */
public class TradingCommodityInfo {

    private String status;
    private String orderNo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
