package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * The commenter's play time of the game; handed whole to its caller.
 */
class CommentGameDurationInfo : Serializable
