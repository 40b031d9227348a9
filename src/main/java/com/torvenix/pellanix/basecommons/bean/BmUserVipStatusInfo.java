package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Whether the user may take a VIP gift: condition 0 asks for VIP, 1 allows it, otherwise text says why not.
 */
public class BmUserVipStatusInfo implements Serializable {

    private int condition;
    private String text;

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
