package com.torvenix.pellanix.basecommons.bean.community;

import java.io.Serializable;

/**
 * 游戏详情页上的社区版块：版块 id 与名称
 */
public class CommunityVoEntity implements Serializable {

    private long plateId;
    private String plateName;

    public long getPlateId() {
        return plateId;
    }

    public void setPlateId(long plateId) {
        this.plateId = plateId;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }
}
