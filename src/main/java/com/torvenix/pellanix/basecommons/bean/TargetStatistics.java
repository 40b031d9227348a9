package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class TargetStatistics implements Serializable {

    private String averageScore;
    private int commentCount;

    public String getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
