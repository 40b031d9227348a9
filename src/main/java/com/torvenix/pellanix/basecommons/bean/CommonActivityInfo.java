package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A pop-up activity or assistant notice: text, button, jump rule, offered goods and the VIP
 * customer-service contacts.
 */
public class CommonActivityInfo implements Serializable {

    private int id;
    private String title;
    private String content;
    private String btnName;
    private String btnUrl;
    private String jumpRule;
    /** The image of the activity pop-up (CommonActivityDialog). */
    private String openImgUrl;
    private List<GoodInfo> goods;
    private VipCustomerService vipCustomerService;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public String getJumpRule() {
        return jumpRule;
    }

    public void setJumpRule(String jumpRule) {
        this.jumpRule = jumpRule;
    }

    public String getOpenImgUrl() {
        return openImgUrl;
    }

    public void setOpenImgUrl(String openImgUrl) {
        this.openImgUrl = openImgUrl;
    }

    public List<GoodInfo> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodInfo> goods) {
        this.goods = goods;
    }

    public VipCustomerService getVipCustomerService() {
        return vipCustomerService;
    }

    public void setVipCustomerService(VipCustomerService vipCustomerService) {
        this.vipCustomerService = vipCustomerService;
    }

    /** VIP customer service: qqType 1 is a QQ number (with WeChat), 2 a QQ link. */
    public static class VipCustomerService implements Serializable {

        private int qqType;
        private String qq;
        private String qqUrl;
        private String wechat;
        private String wechatUrl;

        public int getQqType() {
            return qqType;
        }

        public void setQqType(int qqType) {
            this.qqType = qqType;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQqUrl() {
            return qqUrl;
        }

        public void setQqUrl(String qqUrl) {
            this.qqUrl = qqUrl;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getWechatUrl() {
            return wechatUrl;
        }

        public void setWechatUrl(String wechatUrl) {
            this.wechatUrl = wechatUrl;
        }
    }
}
