package com.pellanix.forum.http.bean.forum;

import java.io.Serializable;
import java.util.List;

/**
 * One row of the topic page: its kind (modelTitle/modelStyle) and what it shows, either one item
 * (modelData, cast by the reader) or the page's model blocks (modelDatas).
 */
public class ForumTempsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String modelTitle;
    private Object modelData;
    private List<?> modelDatas;
    private String modelStyle;

    public void setModelTitle(String modelTitle) {
        this.modelTitle = modelTitle;
    }

    public Object getModelData() {
        return modelData;
    }

    public void setModelData(Object modelData) {
        this.modelData = modelData;
    }

    public List<?> getModelDatas() {
        return modelDatas;
    }

    public void setModelDatas(List<?> modelDatas) {
        this.modelDatas = modelDatas;
    }

    public String getModelStyle() {
        return modelStyle;
    }
}
