package com.torvenix.pellanix.data.model.home;

import java.util.List;

/**
 * The content of a layout page: its modules in order.
 */
public class BmHomeInfo {
    private List<BmHomeModules> modules;

    public List<BmHomeModules> getModules() {
        return modules;
    }
}
