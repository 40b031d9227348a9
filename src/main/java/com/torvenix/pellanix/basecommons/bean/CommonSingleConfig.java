package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * One configuration value fetched by key; value is URL-encoded text (often JSON).
 */
public class CommonSingleConfig implements Serializable {

    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
