package com.torvenix.pellanix.data.cashflow;

public class BmRechargeBean {

    private boolean requestSuccess;
    private String points;
    private SwitchVoBean switchVo;
    private int vipLevel;

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public String getPoints() {
        return points;
    }

    public SwitchVoBean getSwitchVo() {
        return switchVo;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public static class SwitchVoBean {

        private String bmbCardPrivilege;

        public String getBmbCardPrivilege() {
            return bmbCardPrivilege;
        }

    }
}
