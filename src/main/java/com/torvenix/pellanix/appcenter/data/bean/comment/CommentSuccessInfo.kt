package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * Reply of posting a comment or a reply; only its arrival is used.
 */
class CommentSuccessInfo : Serializable
