package com.torvenix.pellanix.data.comment;

public class CommentReplyInfo {
}
