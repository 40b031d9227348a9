package com.torvenix.pellanix.data.appdetails;

/**
 * A custom category of the game library (the category filter of the classify pages): its id and name.
 */
public class GameCategoryEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
