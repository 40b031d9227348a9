package com.torvenix.pellanix.data.cashflow;

public class FriendBean {

    private int status;
    private String msg;
    private InvitationBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public InvitationBean getContent() {
        return content;
    }

    public static class InvitationBean {

        private String successCount;
        private String amountStr;

        public String getSuccessCount() {
            return successCount;
        }

        public String getAmountStr() {
            return amountStr;
        }

    }
}
