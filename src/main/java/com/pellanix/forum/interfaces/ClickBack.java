package com.pellanix.forum.interfaces;

/**
 * Callback that passes a page, a sort type, a game id and a height.
 */
public interface ClickBack {

    /**
     * @param p    页码
     * @param type 0全部，1是最新，2最热
     */
    void onClick(int p, int type, String gameId, int height);
}
