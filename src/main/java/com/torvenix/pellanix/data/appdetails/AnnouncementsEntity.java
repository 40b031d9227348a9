package com.torvenix.pellanix.data.appdetails;

public class AnnouncementsEntity {

    private String title;
    /** the notice number, which the detail head hands to the notice page as an int (AppDetailHeadFragment.onNoticeClicked) */
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

}
