package com.torvenix.pellanix.data.cashflow;

import java.util.ArrayList;
import java.util.List;

public class CardWrapBean {

    private List<CashCouponBean> vouchers = new ArrayList<>();
    private boolean requestStatus;
    private String status;
    private int bmbCardTotal;
    private List<BmCardBean> bmbCards = new ArrayList<>();
    private int voucherTotal;

    public List<CashCouponBean> getVouchers() {
        return vouchers;
    }

    public boolean isRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBmbCardTotal() {
        return bmbCardTotal;
    }

    public List<BmCardBean> getBmbCards() {
        return bmbCards;
    }

    public int getVoucherTotal() {
        return voucherTotal;
    }
}
