package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A merged search hit (game, topic, tool...): dataType picks the label; appInfos are its games.
 */
public class MergeSearchEntity implements Serializable {

    private int dataType;
    private String searchDataName;
    private String jumpUrl;
    private List<AppInfoEntity> appInfos;
    /** The plain game hits of the merged search, shown when appInfos is empty. */
    private List<AppInfoEntity> appSearchResults;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getSearchDataName() {
        return searchDataName;
    }

    public void setSearchDataName(String searchDataName) {
        this.searchDataName = searchDataName;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public List<AppInfoEntity> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(List<AppInfoEntity> appInfos) {
        this.appInfos = appInfos;
    }

    public List<AppInfoEntity> getAppSearchResults() {
        return appSearchResults;
    }

    public void setAppSearchResults(List<AppInfoEntity> appSearchResults) {
        this.appSearchResults = appSearchResults;
    }
}
