package com.torvenix.pellanix.data.model;

public class IncomeDetailsEntity {

    private String nickname;
    private String createTime;

    public String getNickname() {
        return nickname;
    }

    public String getCreateTime() {
        return createTime;
    }

}
