/*
 * Integer paging for PageHelper: page 1 is the first page and page 2 the second, pages match when
 * equal, and the next page is the loaded page plus one (3 after 2), without reading the list.
 */
package com.pellanix.forum.widget.recyclerview.helper;

import java.util.List;

/**
 * 兼容绝大多数使用index索引进行分页的处理流程
 */
public class IndexPageHelper<T, H> extends PageHelper<Integer, T, H> {
    @Override
    public boolean isSecondPage(Integer loadedPage) {
        return loadedPage.equals(2);
    }

    @Override
    public boolean isSamePage(Integer loadedPage, Integer currentPage) {
        return loadedPage.equals(currentPage);
    }

    @Override
    public boolean isFirstPage(Integer currentPage) {
        return currentPage.equals(1);
    }

    @Override
    public Integer getNextPage(Integer loadedPage, List<T> list) {
        return loadedPage + 1;
    }
}
