package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.ForumsInfo;

import java.util.List;

/**
 * The forum server's reply for the full forum list that a post may be moved to: state "1" is success, msg the text to show.
 */
public class ChooseBorads {

    public String state;
    public String msg;
    /** The boards, each with the id and name that a board's own detail gives it. */
    public List<ForumsInfo.ForumModel.B_forumBean> data;
}
