package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class SyvimexPeas extends Message {

    private String points;
    private String bmbAmountStr;
    private String voucherNum;
    private String bmbCardNum;
    private int vipLevel;
    private SwitchVoBean switchVo;

    public SyvimexPeas() {
    }

    public SyvimexPeas(boolean requestSuccess) {
        super(requestSuccess);
    }

    public String getPoints() {
        return points;
    }

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public String getBmbCardNum() {
        return bmbCardNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public SwitchVoBean getSwitchVo() {
        return switchVo;
    }

    public static class SwitchVoBean {

        private String bmbCard;

        public String getBmbCard() {
            return bmbCard;
        }

    }
}
