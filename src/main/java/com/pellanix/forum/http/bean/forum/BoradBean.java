package com.pellanix.forum.http.bean.forum;

import java.util.List;

/**
 * The forum server's reply for the forum list (bbs_two/get_forums.action): state "1" is success, msg the text to show.
 */
public class BoradBean {

    public String state;
    public String msg;
    /** The boards, as a post's detail gives them. */
    public List<ModelPageInfo> show_modelData_list;
}
