package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The app's category with its customer-service contacts.
 */
public class CategoryEntity implements Serializable {

    private String customerServiceQq;
    private String customerQqType;
    private String customerQqUrl;
    private String playerQqGroup;
    private String playerQqGroupKey;

    public String getCustomerServiceQq() {
        return customerServiceQq;
    }

    public void setCustomerServiceQq(String customerServiceQq) {
        this.customerServiceQq = customerServiceQq;
    }

    public String getCustomerQqType() {
        return customerQqType;
    }

    public void setCustomerQqType(String customerQqType) {
        this.customerQqType = customerQqType;
    }

    public String getCustomerQqUrl() {
        return customerQqUrl;
    }

    public void setCustomerQqUrl(String customerQqUrl) {
        this.customerQqUrl = customerQqUrl;
    }

    public String getPlayerQqGroup() {
        return playerQqGroup;
    }

    public void setPlayerQqGroup(String playerQqGroup) {
        this.playerQqGroup = playerQqGroup;
    }

    public String getPlayerQqGroupKey() {
        return playerQqGroupKey;
    }

    public void setPlayerQqGroupKey(String playerQqGroupKey) {
        this.playerQqGroupKey = playerQqGroupKey;
    }
}
