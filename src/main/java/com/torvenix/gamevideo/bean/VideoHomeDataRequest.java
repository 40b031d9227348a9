package com.torvenix.gamevideo.bean;

/**
 * What the feed asks the video home request for: the login token and the behaviour record the
 * server handed back with the previous page; the feed also sets its channel, platform and
 * statistics number, which GVHomePresenter takes from the app itself.
 */
public class VideoHomeDataRequest {

    private String token;
    private GVUserBehaviour user_behaviour;
    private String channel_number;
    private String mobile_platform;
    private String platform_id;
    private String statistics_no;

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

    public void setChannel_number(String channel_number) {
        this.channel_number = channel_number;
    }

    public void setMobile_platform(String mobile_platform) {
        this.mobile_platform = mobile_platform;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public void setStatistics_no(String statistics_no) {
        this.statistics_no = statistics_no;
    }
}
