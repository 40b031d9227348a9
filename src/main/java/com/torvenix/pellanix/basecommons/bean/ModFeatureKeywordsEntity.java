package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class ModFeatureKeywordsEntity implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
