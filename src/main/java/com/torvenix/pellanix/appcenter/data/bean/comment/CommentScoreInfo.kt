package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * Score statistics of a game's comments; handed whole to the page.
 */
class CommentScoreInfo : Serializable
