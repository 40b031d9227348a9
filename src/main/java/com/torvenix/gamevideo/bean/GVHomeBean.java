package com.torvenix.gamevideo.bean;

import java.util.List;

/**
 * One page of the video home request: the videos and the behaviour record to send with the next
 * request.
 */
public class GVHomeBean {

    private List<GameVideoHomeBean> video_infos;
    private GVUserBehaviour user_behaviour;

    public List<GameVideoHomeBean> getVideo_infos() {
        return video_infos;
    }

    public GVUserBehaviour getUser_behaviour() {
        return user_behaviour;
    }
}
