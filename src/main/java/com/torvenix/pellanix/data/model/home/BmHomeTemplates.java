package com.torvenix.pellanix.data.model.home;

import java.util.List;

/**
 * One template of a layout module; its data entries are read by the page that shows them, in the
 * type that page knows (the JSON objects as parsed).
 */
public class BmHomeTemplates {
    /** What the template shows ("adv": promotions). */
    private String code;
    @SuppressWarnings("rawtypes")
    private List data;

    public String getCode() {
        return code;
    }

    @SuppressWarnings("rawtypes")
    public List getData() {
        return data;
    }
}
