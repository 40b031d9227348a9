package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class ArchiveDetailsEntity implements Serializable {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
