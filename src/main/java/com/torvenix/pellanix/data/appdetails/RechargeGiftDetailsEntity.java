package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class RechargeGiftDetailsEntity {

    private List<String> childUserCdkList;
    private boolean receive;

    public List<String> getChildUserCdkList() {
        return childUserCdkList;
    }

    public boolean isReceive() {
        return receive;
    }

}
