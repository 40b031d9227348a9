package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * One of the first replies sent with a comment; it is handed whole to the view that shows it.
 */
class ReplyListInfo : Serializable
