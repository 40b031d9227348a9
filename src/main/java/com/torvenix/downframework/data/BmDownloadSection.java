/*
 * List item for a sectioned adapter that is either a header row or a content row. A header row
 * carries a title and a selection flag, and a content row wraps an AppInfo.
 */
package com.torvenix.downframework.data;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.torvenix.downframework.data.entity.AppInfo;

public class BmDownloadSection extends JSectionEntity {
    public boolean headerFlag;
    public String headerTitle;
    public boolean selected;

    public AppInfo appInfo;
    public BmDownloadSection(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isSelected() {
        return selected;
    }
    /**
     * Header constructor, which leaves appInfo null. The AppInfo constructor in turn leaves
     * headerFlag false and headerTitle null, so isHeader reports false for those rows.
     */
    public BmDownloadSection(boolean isHeader, String header, boolean isSelected) {
        this.headerFlag = isHeader;
        this.selected = isSelected;
        this.headerTitle = header;
    }
    public String getHeader() {
        return headerTitle;
    }
    @Override
    public boolean isHeader() {
        return headerFlag;
    }
    public AppInfo getAppInfo() {
        return appInfo;
    }
}
