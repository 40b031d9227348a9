package com.torvenix.pellanix.data.nativeentity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * One tab of a TopTabAdapter: its tag (the pager position as text), the page's fragment and its arguments.
 */
public class TabInfo {

    private final String tag;
    private final Fragment clss;
    private final Bundle args;

    public TabInfo(String tag, Fragment clss, Bundle args) {
        this.tag = tag;
        this.clss = clss;
        this.args = args;
        if (args != null && clss.getArguments() == null) {
            clss.setArguments(args);
        }
    }

    public String getTag() {
        return tag;
    }

    public Fragment getClss() {
        return clss;
    }
}
