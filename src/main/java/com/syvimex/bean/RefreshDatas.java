package com.syvimex.bean;

/**
 * Posted on the event bus to take the tile at a position off the modifier's grid.
 */
public class RefreshDatas {

    private final int position;

    public RefreshDatas(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
