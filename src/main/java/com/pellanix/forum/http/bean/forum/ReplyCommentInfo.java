package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

import java.util.List;

/**
 * The replies under a comment: state "1" is success, msg the text to show, data the replies.
 */
public class ReplyCommentInfo {

    public String state;
    public String msg;
    public List<Comment> data;
}
