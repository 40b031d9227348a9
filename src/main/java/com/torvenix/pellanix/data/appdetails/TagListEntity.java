package com.torvenix.pellanix.data.appdetails;

/**
 * A tag of the game library: its id, name, the data it points at, a special code and its filter
 * rule.
 */
public class TagListEntity {

    private int id;
    private String name;
    private int dataId;
    private String specialCode;
    private String rule;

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

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
