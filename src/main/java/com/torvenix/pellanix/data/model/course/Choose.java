package com.torvenix.pellanix.data.model.course;

/**
 * 事件：主页切换到第 index 个标签
 */
public class Choose {
    private final int index;

    public Choose(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
