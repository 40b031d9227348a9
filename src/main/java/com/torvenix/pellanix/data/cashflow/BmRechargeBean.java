package com.torvenix.pellanix.data.cashflow;

import com.torvenix.pellanix.data.model.Message;

/** The reply of api/user/extend/rechargeSucceed: the user's points and VIP level after a recharge. */
public class BmRechargeBean extends Message {

    private int points;
    private SwitchVoBean switchVo;
    private int vipLevel;

    public int getPoints() {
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
