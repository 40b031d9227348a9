package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The start-up ad reply; its first template is read as BmHomePeacockData.
 */
public class AdvContentData implements Serializable {

    private List<Object> templates;

    public List<Object> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Object> templates) {
        this.templates = templates;
    }
}
