package com.torvenix.pellanix.data.model.task;

public class UserSignInfo {

    private int pointAmount;
    private String continueSignDay;

    public int getPointAmount() {
        return pointAmount;
    }

    public String getContinueSignDay() {
        return continueSignDay;
    }

}
