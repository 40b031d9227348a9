package com.torvenix.pellanix.forum.bean;

/**
 * The last signed-in account as kept on the device (account_save / the users table).
 */
public class SimpleUserLocalRecord {

    private String username;
    private String password;
    private String channel;
    private String statistical;
    private String token;
    private String landingTime;
    private String expires;

    public SimpleUserLocalRecord() {
    }

    public SimpleUserLocalRecord(String username, String password, String channel, String statistical,
                                 String token, String landingTime, String expires) {
        this.username = username;
        this.password = password;
        this.channel = channel;
        this.statistical = statistical;
        this.token = token;
        this.landingTime = landingTime;
        this.expires = expires;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setStatistical(String statistical) {
        this.statistical = statistical;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(String landingTime) {
        this.landingTime = landingTime;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
