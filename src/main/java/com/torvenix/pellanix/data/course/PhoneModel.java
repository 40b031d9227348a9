package com.torvenix.pellanix.data.course;

/**
 * A phone model of the tutorial pages: its name and the description the tutorial addresses use.
 */
public class PhoneModel {

    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
