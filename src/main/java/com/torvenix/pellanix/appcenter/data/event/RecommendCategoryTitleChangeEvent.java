package com.torvenix.pellanix.appcenter.data.event;

/**
 * A tap on another title of a titled category row on the recommend page. The home fragment that hosts the row asks for page [pageNum] of [pageSize] apps of data set
 * [dataId] for the row at adapter [position].
 */
public class RecommendCategoryTitleChangeEvent {
    private final int position;
    private final int pageNum;
    private final int pageSize;
    private final int dataId;

    public RecommendCategoryTitleChangeEvent(int position, int pageNum, int pageSize, int dataId) {
        this.position = position;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.dataId = dataId;
    }

    public int getPosition() {
        return position;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getDataId() {
        return dataId;
    }
}
