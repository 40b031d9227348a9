package com.torvenix.pellanix.data.model.home;

import java.util.List;

/**
 * One module of a layout page and its templates.
 */
public class BmHomeModules {
    private List<BmHomeTemplates> templates;

    public List<BmHomeTemplates> getTemplates() {
        return templates;
    }
}
