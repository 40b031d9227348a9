package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.TopicInfo;

import java.util.List;

/**
 * The forum server's reply for the recommended posts: state "1" is success, msg the text to show.
 */
public class RecommendPostList {

    public String state;
    public String msg;
    /** The recommended posts, as a board's topic list gives them. */
    public List<TopicInfo> data;
}
