package com.torvenix.pellanix.data.model.home;

import java.util.List;

/**
 * The content of a layout page: its modules in order (a page of one module, such as a banner, gives
 * its templates directly).
 */
public class BmHomeInfo {
    private List<BmHomeModules> modules;
    private List<BmHomeTemplates> templates;

    public List<BmHomeModules> getModules() {
        return modules;
    }

    public List<BmHomeTemplates> getTemplates() {
        return templates;
    }
}
