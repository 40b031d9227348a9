package com.torvenix.pellanix.sandbox.bean;

import com.gf.p.bean.CloudArchiveShareVosBean;

import java.util.List;

/**
 * One page of the archives that players share for a game (approved ones), with how many there
 * are in all: the second tab of the in-game cloud panel.
 */
public class PlayerCloudFileBean {
    private List<CloudArchiveShareVosBean> cloudArchiveShareVos;
    private int total;

    public List<CloudArchiveShareVosBean> getCloudArchiveShareVos() {
        return cloudArchiveShareVos;
    }

    public int getTotal() {
        return total;
    }
}
