package com.torvenix.gamevideo.bean;

/**
 * What the feed asks the video home request for: the login token and the behaviour record the
 * server handed back with the previous page.
 */
public class VideoHomeDataRequest {

    private String token;
    private GVUserBehaviour user_behaviour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }

    public void setUser_behaviour(GVUserBehaviour user_behaviour) {
        this.user_behaviour = user_behaviour;
    }
}
