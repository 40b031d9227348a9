package com.torvenix.pellanix.data.model.task;

import com.torvenix.pellanix.data.model.Message;
import java.util.List;

public class ModelPageInfo<T> extends Message {

    private List<T> content;
    private int pages;
    private boolean hasNextPage;

    public ModelPageInfo() {
    }

    public ModelPageInfo(boolean requestSuccess) {
        super(requestSuccess);
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public int getPages() {
        return pages;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

}
