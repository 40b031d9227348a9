package com.torvenix.pellanix.appcenter.data.bean.comment

/**
 * One of the first replies sent with a comment (the fields of the data module's reply: user,
 * replied-to user, text, officeReply 1 for the platform's own reply, tag and VIP level); it is
 * handed whole to the view that shows it.
 */
class ReplyListInfo : com.torvenix.pellanix.data.comment.ReplyListInfo()
