package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;
import java.util.List;

/**
 * The ad configuration answer: one AdvInfoEntity per ad slot (each kept under its position code).
 */
public class AdvEntity implements Serializable {

    private List<AdvInfoEntity> list;

    public List<AdvInfoEntity> getList() {
        return list;
    }

    public void setList(List<AdvInfoEntity> list) {
        this.list = list;
    }
}
