package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * A game's exclusive voucher; the exclusive-list reply is one of these whose "vouchers" are the
 * game's vouchers (field names of the reply guessed).
 */
public class GameVouchersBean {

    private int id;
    private List<GameVouchersBean> vouchers;
    private String icon;
    private String name;
    private String validityStr;
    private String receiveTermStr;
    private String suitScopeStr;
    private int receiveStatus;

    public int getId() {
        return id;
    }

    public List<GameVouchersBean> getVouchers() {
        return vouchers;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public String getReceiveTermStr() {
        return receiveTermStr;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

}
