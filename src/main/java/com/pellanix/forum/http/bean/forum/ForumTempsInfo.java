package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;

public class ForumTempsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String modelTitle;
    private String modelData;
    private String modelStyle;

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public String getModelData() {
        return modelData;
    }

    public String getModelStyle() {
        return modelStyle;
    }

}
