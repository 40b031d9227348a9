package com.torvenix.pellanix.data.course;

/**
 * The reported phone model as the server keeps it: its name and the description the tutorial addresses use.
 */
public class PostPhoneModel {

    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
