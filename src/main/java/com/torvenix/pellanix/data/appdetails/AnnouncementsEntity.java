package com.torvenix.pellanix.data.appdetails;

public class AnnouncementsEntity {

    private String title;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

}
