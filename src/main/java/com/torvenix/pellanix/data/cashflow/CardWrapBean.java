package com.torvenix.pellanix.data.cashflow;

import java.util.List;

public class CardWrapBean {

    private List<CashCouponBean> vouchers;
    private boolean requestStatus;
    private String status;
    private int bmbCardTotal;
    private List<BmbCardsBean> bmbCards;
    private int voucherTotal;

    public List<CashCouponBean> getVouchers() {
        return vouchers;
    }

    public boolean isRequestStatus() {
        return requestStatus;
    }

    public String getStatus() {
        return status;
    }

    public int getBmbCardTotal() {
        return bmbCardTotal;
    }

    public List<BmbCardsBean> getBmbCards() {
        return bmbCards;
    }

    public int getVoucherTotal() {
        return voucherTotal;
    }

    public static class BmbCardsBean {

        private String relationId;

        public String getRelationId() {
            return relationId;
        }

    }
}
