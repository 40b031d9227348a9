package com.torvenix.pellanix.forum.vm;

/**
 * The footprint (browsing record) model of a forum list; its type names the list whose posts it
 * records (2: a game's community tab).
 */
public class FootprintVm {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
