package com.pellanix.forum.http.bean.forum;

import com.torvenix.pellanix.forum.bean.Comment;

import java.util.List;

/**
 * One page of a post's comments: size rows in data, total_size in all, num the position of the
 * comment asked for and page_start the offset of the page that holds it.
 */
public class CommentsInfo {

    public String state;
    public String msg;
    public List<Comment> data;
    public int size;
    public String total_size;
    public int num;
    public int page_start;
}
