package com.torvenix.pellanix.data.homepage;

import java.util.List;

/**
 * One page of an app's comments from the older recommendation server's comment call: the average mark, the number
 * of raters, the counts of all, good, medium and bad marks, and the page's comments.
 */
public class SyvimexUserAppComments {

    private double avgMark;
    private int numsPer;
    private int allMark;
    private int goodMark;
    private int mediumdMark;
    private int badMark;
    private List<SyvimexUserAppMark> syvimexUserAppComments;

    public double getAvgMark() {
        return avgMark;
    }

    public int getNumsPer() {
        return numsPer;
    }

    public int getAllMark() {
        return allMark;
    }

    public int getGoodMark() {
        return goodMark;
    }

    public int getMediumdMark() {
        return mediumdMark;
    }

    public int getBadMark() {
        return badMark;
    }

    public List<SyvimexUserAppMark> getSyvimexUserAppComments() {
        return syvimexUserAppComments;
    }
}
