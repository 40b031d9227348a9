package com.torvenix.pellanix.data.model.rebate;

public class RebateApplyGameInfosBean {

    public static class ContentBean {
    }
}
