package com.torvenix.accounttransaction.bean;

/**
 * One row of a popup menu: its text, the text's colour value and an icon's drawable id, as
 * MenuItemAdapter shows them.
 */
public class MenuItem {
    private final String name;
    private final int textColor;
    private final int imgId;

    public MenuItem(String name, int textColor, int imgId) {
        this.name = name;
        this.textColor = textColor;
        this.imgId = imgId;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getImgId() {
        return imgId;
    }
}
