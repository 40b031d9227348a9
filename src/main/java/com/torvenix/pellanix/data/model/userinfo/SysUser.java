package com.torvenix.pellanix.data.model.userinfo;

public class SysUser {

    private String userName;
    private long id;
    private String birthday;
    private String boxchannel;
    private String email;
    private String headPortrait;
    private String money;
    private String nikeName;
    private String platformid;
    private String sex;
    private String tel;
    private String updUsername;
    private String headUrl;

    public String getUserName() {
        return userName;
    }

    public long getId() {
        return id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBoxchannel() {
        return boxchannel;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public String getMoney() {
        return money;
    }

    public String getNikeName() {
        return nikeName;
    }

    public String getPlatformid() {
        return platformid;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }

    public String getUpdUsername() {
        return updUsername;
    }

    public String getHeadUrl() {
        return headUrl;
    }

}
