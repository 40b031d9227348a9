package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

/**
 * The forum server's reply for one comment with its details: state "1" is success, msg the text to show.
 */
public class CommentInfo {

    public String state;
    public String msg;
    /** The comment itself (the comment-detail presenter shows it only when present). */
    public Comment data;
}
